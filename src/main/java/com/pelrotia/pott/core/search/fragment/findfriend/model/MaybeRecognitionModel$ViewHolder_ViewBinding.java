/*
 * Binds the five views of a MaybeRecognitionModel row holder by id from the item view: avatar,
 * title, message, follow-state image and recognition tip. unbind sets them back to null so the
 * holder drops its view references.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class MaybeRecognitionModel$ViewHolder_ViewBinding implements Unbinder {
  public MaybeRecognitionModel.ViewHolder target;

  @UiThread
  public MaybeRecognitionModel$ViewHolder_ViewBinding(MaybeRecognitionModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row view or belongs to a view of another
    // type. The row's layout must therefore keep all five ids.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg'", TextView.class);
    target.imageAttention = Utils.findRequiredViewAsType(source, R.id.image_attention_2, "field 'imageAttention'", AttentionStateImageView.class);
    target.mTvRecognitionTip = Utils.findRequiredViewAsType(source, R.id.tv_recognition_tip, "field 'mTvRecognitionTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaybeRecognitionModel.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imageAttention = null;
    target.mTvRecognitionTip = null;
  }
}
