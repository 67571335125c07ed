/*
 * Connects the six view fields of LocDetailModel.ViewHolder to one row's views by id, then
 * releases them on unbind. Each lookup goes through ButterKnife's Utils, which checks the view's
 * type. If a view is missing or has the wrong type, Utils throws an error that names the quoted
 * field. The same binding can be unbound only once.
 */
package com.pelrotia.pott.core.details.location.main.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class LocDetailModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null means the views are already
   * released.
   */
  public LocDetailModel.ViewHolder target;

  @UiThread
  public LocDetailModel$ViewHolder_ViewBinding(LocDetailModel.ViewHolder target, View source) {
    this.target = target;

    target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.item_loc_map_imv_bg, "field 'mImageViewBg'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.item_loc_map_tv_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewLike = Utils.findRequiredViewAsType(source, R.id.item_loc_map_tv_like, "field 'mTextViewLike'", TextView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.item_loc_map_imv_click_like, "field 'mImageLike'", ImageView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", ImageView.class);
    target.mLineaLayoutLike = Utils.findRequiredViewAsType(source, R.id.item_loc_map_ll_like_bottom, "field 'mLineaLayoutLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocDetailModel.ViewHolder target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBg = null;
    target.mTextViewName = null;
    target.mTextViewLike = null;
    target.mImageLike = null;
    target.mImageAvatar = null;
    target.mLineaLayoutLike = null;
  }
}
