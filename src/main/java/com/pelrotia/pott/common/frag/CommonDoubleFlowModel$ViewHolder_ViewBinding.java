/*
 * Fills the thirteen view fields of a feed item's ViewHolder from the item layout. Each id must be
 * present, and most views are checked against the field's type. viewBlack and viewSpace are plain
 * View fields, so they are fetched without a cast. unbind clears the holder and nulls every field,
 * and a second call throws IllegalStateException.
 */
package com.pelrotia.pott.common.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CommonDoubleFlowModel$ViewHolder_ViewBinding implements Unbinder {
  public CommonDoubleFlowModel.ViewHolder target;

  @UiThread
  public CommonDoubleFlowModel$ViewHolder_ViewBinding(CommonDoubleFlowModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    // No type check is needed here because the field is a plain View.
    target.viewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'viewBlack'");
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", MediumSizeTextView.class);
    target.textRecommend = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'textRecommend'", MediumSizeTextView.class);
    target.textRecommendLabel = Utils.findRequiredViewAsType(source, R.id.text_recommend_label, "field 'textRecommendLabel'", MediumSizeTextView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", MediumSizeTextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", MediumSizeTextView.class);
    target.textPraise = Utils.findRequiredViewAsType(source, R.id.text_praise, "field 'textPraise'", TextView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    // The bound view must be a CustomVideoView, since the model's getVideoView hands it to the
    // base video model.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    // The id is tv_recommend, not text_recommend. The two refer to separate views.
    target.todayRecommendTv = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'todayRecommendTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDoubleFlowModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind fails at the check above.
    this.target = null;
    target.imageBg = null;
    target.viewBlack = null;
    target.imageAvatar = null;
    target.textNick = null;
    target.textRecommend = null;
    target.textRecommendLabel = null;
    target.imageVideo = null;
    target.textLocation = null;
    target.textDesc = null;
    target.textPraise = null;
    target.viewSpace = null;
    target.mVideoView = null;
    target.todayRecommendTv = null;
  }
}
