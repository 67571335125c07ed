/*
 * Looks up fifteen views by id in the item view and stores each in the matching field of a
 * LocalLikeMultiModel.ViewHolder. unbind sets every one of those fields to null and drops the
 * target. After that, any further unbind call throws.
 */
package com.pelrotia.pott.core.details.location.main.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class LocalLikeMultiModel$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Non-null from the constructor until unbind. Being null marks the bindings as cleared.
   */
  public LocalLikeMultiModel.ViewHolder target;

  @UiThread
  public LocalLikeMultiModel$ViewHolder_ViewBinding(LocalLikeMultiModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type. The quoted
    // description names the field in the error message.
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.textNick, "field 'textNick'", MediumSizeTextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", MediumSizeTextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", MediumSizeTextView.class);
    target.textPraise = Utils.findRequiredViewAsType(source, R.id.textPraise, "field 'textPraise'", TextView.class);
    target.imageMark = Utils.findRequiredViewAsType(source, R.id.imageMark, "field 'imageMark'", ImageView.class);
    target.textMark = Utils.findRequiredViewAsType(source, R.id.textMark, "field 'textMark'", MediumSizeTextView.class);
    target.rlMark = Utils.findRequiredViewAsType(source, R.id.rlMark, "field 'rlMark'", RelativeLayout.class);
    target.textRecommend = Utils.findRequiredViewAsType(source, R.id.textRecommend, "field 'textRecommend'", MediumSizeTextView.class);
    target.textRecommendLabel = Utils.findRequiredViewAsType(source, R.id.textRecommendLabel, "field 'textRecommendLabel'", MediumSizeTextView.class);
    // viewBlack is a plain View, so no cast is needed.
    target.viewBlack = Utils.findRequiredView(source, R.id.viewBlack, "field 'viewBlack'");
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.mImageLike, "field 'mImageLike'", ImageView.class);
    target.tvImageLike = Utils.findRequiredViewAsType(source, R.id.tvImageLike, "field 'tvImageLike'", TextView.class);
    target.mLineaLayoutLike = Utils.findRequiredViewAsType(source, R.id.mLineaLayoutLike, "field 'mLineaLayoutLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLikeMultiModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the holder itself may live on.
    target.llImages = null;
    target.imageAvatar = null;
    target.textNick = null;
    target.textLocation = null;
    target.textDesc = null;
    target.textPraise = null;
    target.imageMark = null;
    target.textMark = null;
    target.rlMark = null;
    target.textRecommend = null;
    target.textRecommendLabel = null;
    target.viewBlack = null;
    target.mImageLike = null;
    target.tvImageLike = null;
    target.mLineaLayoutLike = null;
  }
}
