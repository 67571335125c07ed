/*
 * Fills each view field of LocalLikeModel.ViewHolder by looking up its id inside the item's root
 * view, casting where a specific widget type is required. unbind reverses this by nulling every
 * field and dropping the holder reference. Once unbind has run, a second call fails.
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

/**
 * LocalLikeModel$ViewHolder_ViewBinding
 */
public class LocalLikeModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public LocalLikeModel.ViewHolder target;

  @UiThread
  public LocalLikeModel$ViewHolder_ViewBinding(LocalLikeModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the given field description if the id is absent
    // or the view has the wrong type, so the layout must contain all sixteen ids.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", MediumSizeTextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", MediumSizeTextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", MediumSizeTextView.class);
    target.textPraise = Utils.findRequiredViewAsType(source, R.id.text_praise, "field 'textPraise'", TextView.class);
    target.textSelected = Utils.findRequiredViewAsType(source, R.id.text_selected, "field 'textSelected'", TextView.class);
    target.imageMark = Utils.findRequiredViewAsType(source, R.id.image_mark, "field 'imageMark'", ImageView.class);
    target.textMark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'textMark'", MediumSizeTextView.class);
    target.rlMark = Utils.findRequiredViewAsType(source, R.id.rl_mark, "field 'rlMark'", RelativeLayout.class);
    target.textRecommend = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'textRecommend'", MediumSizeTextView.class);
    target.textRecommendLabel = Utils.findRequiredViewAsType(source, R.id.text_recommend_label, "field 'textRecommendLabel'", MediumSizeTextView.class);
    // Kept as a plain View, so no cast is applied.
    target.viewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'viewBlack'");
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'mImageLike'", ImageView.class);
    target.tvImageLike = Utils.findRequiredViewAsType(source, R.id.tvImageLike, "field 'tvImageLike'", TextView.class);
    target.mLineaLayoutLike = Utils.findRequiredViewAsType(source, R.id.linearLayoutLike, "field 'mLineaLayoutLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLikeModel.ViewHolder target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding never holds the
    // holder again.
    this.target = null;

    // Nulling every field releases the views so the holder no longer references them.
    target.imageBack = null;
    target.imageAvatar = null;
    target.textNick = null;
    target.textLocation = null;
    target.textDesc = null;
    target.textPraise = null;
    target.textSelected = null;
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
