/*
 * Links the five view fields of RecommendModel.ViewHolder, including a ViewPager and an
 * IndicatorView, to one row's views by id and type, and releases them on unbind. A missing or
 * mistyped view makes the lookup throw an error with the quoted field name.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.IndicatorView;

public class RecommendModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings are gone.
   */
  public RecommendModel.ViewHolder target;

  @UiThread
  public RecommendModel$ViewHolder_ViewBinding(RecommendModel.ViewHolder target, View source) {
    this.target = target;

    target.indicatorViewGuide = Utils.findRequiredViewAsType(source, R.id.indicator_view_guide, "field 'indicatorViewGuide'", IndicatorView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.indicatorViewGuide = null;
    target.tvTip = null;
    target.imageClear = null;
    target.vp = null;
    target.rlParent = null;
  }
}
