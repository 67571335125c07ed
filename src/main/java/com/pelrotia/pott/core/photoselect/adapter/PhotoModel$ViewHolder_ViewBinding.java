/*
 * Looks up the background and check-mark image views of a photo cell by id, stores them in a
 * PhotoModel.ViewHolder, and nulls them in unbind. A second unbind throws IllegalStateException
 * because the holder reference is cleared on the first.
 */
package com.pelrotia.pott.core.photoselect.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class PhotoModel$ViewHolder_ViewBinding implements Unbinder {
  public PhotoModel.ViewHolder holder;

  @UiThread
  public PhotoModel$ViewHolder_ViewBinding(PhotoModel.ViewHolder holder, View source) {
    this.holder = holder;

    // A view that is missing, or has another type, fails here with the field name in the message.
    holder.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mImageViewBg'", ImageView.class);
    holder.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mImageViewCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoModel.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mImageViewBg = null;
    holder.mImageViewCheck = null;
  }
}
