/*
 * Binds the photo, video-marker and duration views of a liked-photo cell into an
 * ItemMyLikePhotoModel.ViewHolder and releases them in unbind. A missing or mistyped view makes
 * the constructor throw, and unbind throws if called a second time.
 */
package com.pelrotia.pott.core.setting.fragment.main.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemMyLikePhotoModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemMyLikePhotoModel.ViewHolder holder;

  @UiThread
  public ItemMyLikePhotoModel$ViewHolder_ViewBinding(ItemMyLikePhotoModel.ViewHolder holder, View source) {
    this.holder = holder;

    holder.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    holder.mImageVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mImageVideo'", ImageView.class);
    holder.textVideoDuration = Utils.findRequiredViewAsType(source, R.id.text_video_duration, "field 'textVideoDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMyLikePhotoModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a repeat call is caught by the check above.
    this.holder = null;

    holder.imagePhoto = null;
    holder.mImageVideo = null;
    holder.textVideoDuration = null;
  }
}
