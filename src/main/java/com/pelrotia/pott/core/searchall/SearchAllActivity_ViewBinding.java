/*
 * Binds and releases the view fields of SearchAllActivity for ButterKnife. The constructor looks
 * up each view in source by id and casts it to the field's type; a missing view or a view of the
 * wrong type ends binding with an error that names the field. unbind nulls those fields and the
 * target reference.
 */
package com.pelrotia.pott.core.searchall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.pott.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
  public SearchAllActivity target;

  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_4, "field 'viewPager'", ViewPager.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.image_badge_new_tip, "field 'etContent'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rlFrag = Utils.findRequiredViewAsType(source, R.id.rl_frag_2, "field 'rlFrag'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.etContent = null;
    target.tvCancel = null;
    target.rlFrag = null;
    target.tabLayout = null;
  }
}
