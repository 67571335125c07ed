/*
 * Connects the eight view fields of MaybeRecognitionModel.ViewHolder to one row's views by id,
 * casting imageAvatar to CircleImageView, and clears them on unbind. Each lookup goes through
 * ButterKnife's Utils. If a view is missing or has the wrong type, Utils throws an error naming
 * the quoted field, so the row layout must contain every id listed here.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class MaybeRecognitionModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which lets a repeated unbind be
   * detected.
   */
  public MaybeRecognitionModel.ViewHolder target;

  @UiThread
  public MaybeRecognitionModel$ViewHolder_ViewBinding(MaybeRecognitionModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.mTvRecognitionTip = Utils.findRequiredViewAsType(source, R.id.tv_recognition_tip, "field 'mTvRecognitionTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaybeRecognitionModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared. After this, the holder no longer
    // references its views.
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imageAdd = null;
    target.imagePic = null;
    target.imagePoint = null;
    target.tvAdd = null;
    target.mTvRecognitionTip = null;
  }
}
