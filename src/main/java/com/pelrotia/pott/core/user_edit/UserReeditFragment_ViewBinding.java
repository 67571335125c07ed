/*
 * Looks up the fragment's seven bound views by id under the given root and stores them in its
 * public fields. unbind() nulls the same seven fields, so the fragment keeps no view references
 * afterwards.
 */
package com.pelrotia.pott.core.user_edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.IndicatorView;

public class UserReeditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  public UserReeditFragment target;

  @UiThread
  public UserReeditFragment_ViewBinding(UserReeditFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class, and the message names the field. A layout lacking any of these ids therefore fails at
    // bind time instead of leaving that field null.
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container, "field 'layoutPhotoContainer'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IndicatorView.class);
    target.layoutDescEdit = Utils.findRequiredViewAsType(source, R.id.layout_desc_edit, "field 'layoutDescEdit'", ConstraintLayout.class);
    target.layoutDescLocation = Utils.findRequiredViewAsType(source, R.id.layout_desc_location, "field 'layoutDescLocation'", RelativeLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.layoutModifyTimeTip = Utils.findRequiredViewAsType(source, R.id.layout_modify_time_tip, "field 'layoutModifyTimeTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReeditFragment target = this.target;
    // A second unbind() throws here, because the previous one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor; the views themselves are left untouched.
    target.layoutPhotoContainer = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.layoutDescEdit = null;
    target.layoutDescLocation = null;
    target.llParent = null;
    target.layoutModifyTimeTip = null;
  }
}
