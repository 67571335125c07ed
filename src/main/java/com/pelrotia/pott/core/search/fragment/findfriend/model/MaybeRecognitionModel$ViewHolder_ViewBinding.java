package com.pelrotia.pott.core.search.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

/**
 * Fills the holder's five views from source. Each lookup throws if its id is missing or the view
 * is another type.
 */
public class MaybeRecognitionModel$ViewHolder_ViewBinding implements Unbinder {
  public MaybeRecognitionModel.ViewHolder target;

  @UiThread
  public MaybeRecognitionModel$ViewHolder_ViewBinding(MaybeRecognitionModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, 2131296458, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131296919, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, 2131296882, "field 'tvMsg'", TextView.class);
    target.imageAttention = Utils.findRequiredViewAsType(source, 2131296454, "field 'imageAttention'", AttentionStateImageView.class);
    target.mTvRecognitionTip = Utils.findRequiredViewAsType(source, 2131296896, "field 'mTvRecognitionTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaybeRecognitionModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imageAttention = null;
    target.mTvRecognitionTip = null;
  }
}
