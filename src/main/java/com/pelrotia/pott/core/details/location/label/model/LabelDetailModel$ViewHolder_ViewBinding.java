/*
 * Wires the six view fields of LabelDetailModel.ViewHolder to the views of one row, then clears
 * them again on unbind. The constructor looks up each view by id through ButterKnife's Utils.
 * Utils checks the view's type and throws an error naming the quoted field if the view is missing
 * or has the wrong type. One binding supports a single unbind call.
 */
package com.pelrotia.pott.core.details.location.label.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class LabelDetailModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the bindings as cleared.
   */
  public LabelDetailModel.ViewHolder target;

  @UiThread
  public LabelDetailModel$ViewHolder_ViewBinding(LabelDetailModel.ViewHolder target, View source) {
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
    LabelDetailModel.ViewHolder target = this.target;
    // A second unbind ends up here, because the first one already nulled the target.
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
