/*
 * ButterKnife binder for BaseLabelModel.ViewHolder. The constructor looks up each of the thirteen
 * item views by resource id and stores it in the holder's field; findRequiredView throws if an id
 * is missing or has the wrong type. unbind() clears those same fields and drops its reference to
 * the holder, so a second call fails. The ids here must match the @BindView ids in the holder,
 * including text_desc_2 for textDesc.
 */
package com.pelrotia.pott.common.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class BaseLabelModel$ViewHolder_ViewBinding implements Unbinder {
  public BaseLabelModel.ViewHolder target;

  @UiThread
  public BaseLabelModel$ViewHolder_ViewBinding(BaseLabelModel.ViewHolder target, View source) {
    this.target = target;

    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", MediumSizeTextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", MediumSizeTextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc_2, "field 'textDesc'", MediumSizeTextView.class);
    target.textPraise = Utils.findRequiredViewAsType(source, R.id.text_praise, "field 'textPraise'", TextView.class);
    target.imageMark = Utils.findRequiredViewAsType(source, R.id.image_mark, "field 'imageMark'", ImageView.class);
    target.textMark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'textMark'", MediumSizeTextView.class);
    target.rlMark = Utils.findRequiredViewAsType(source, R.id.rl_mark, "field 'rlMark'", RelativeLayout.class);
    target.textRecommend = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'textRecommend'", MediumSizeTextView.class);
    target.textRecommendLabel = Utils.findRequiredViewAsType(source, R.id.text_recommend_label, "field 'textRecommendLabel'", MediumSizeTextView.class);
    // Looked up as a plain View with no type cast, since the field is typed View.
    target.viewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'viewBlack'");
    target.mImageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'mImageVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLabelModel.ViewHolder target = this.target;
    // Guards against double unbinding: target is nulled on the first call, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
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
    target.mImageVideo = null;
  }
}
