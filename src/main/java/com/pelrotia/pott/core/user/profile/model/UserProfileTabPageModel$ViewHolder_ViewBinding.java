/*
 * Looks up the tab pager, three tab buttons, the picture container and the tag tip image of the
 * tab page holder by id, and clears those six fields again on unbind. A second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class UserProfileTabPageModel$ViewHolder_ViewBinding implements Unbinder {
  public UserProfileTabPageModel.ViewHolder target;

  @UiThread
  public UserProfileTabPageModel$ViewHolder_ViewBinding(UserProfileTabPageModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tab_vp or any later id is missing from source, or if its view is of a different
    // class, which ends binding at that field.
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'tabViewPager'", ViewPager.class);
    target.imageTab1Button = Utils.findRequiredViewAsType(source, R.id.tab_1_button, "field 'imageTab1Button'", ImageView.class);
    target.imageTab2Button = Utils.findRequiredViewAsType(source, R.id.tab_2_button, "field 'imageTab2Button'", ImageView.class);
    target.imageTab3Button = Utils.findRequiredViewAsType(source, R.id.tab_3_button, "field 'imageTab3Button'", ImageView.class);
    target.layoutPictureContainer = Utils.findRequiredViewAsType(source, R.id.layout_picture_container, "field 'layoutPictureContainer'", LinearLayout.class);
    target.ivTagTips = Utils.findRequiredViewAsType(source, R.id.iv_tag_tips, "field 'ivTagTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileTabPageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the views themselves stay in their layout.
    target.tabViewPager = null;
    target.imageTab1Button = null;
    target.imageTab2Button = null;
    target.imageTab3Button = null;
    target.layoutPictureContainer = null;
    target.ivTagTips = null;
  }
}
