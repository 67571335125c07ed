/*
 * Wires an ImageModel.ViewHolder's three views to their ids in the item view, failing at once if
 * any is missing. unbind then clears the references.
 */
package com.pelrotia.pott.core.videoshare.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ImageModel$ViewHolder_ViewBinding implements Unbinder {
  public ImageModel.ViewHolder target;

  @UiThread
  public ImageModel$ViewHolder_ViewBinding(ImageModel.ViewHolder target, View source) {
    this.target = target;

    target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.view_test, "field 'mImageViewBg'", ImageView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageModel.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewBg = null;
    target.tv_video_time = null;
    target.mTextNum = null;
  }
}
