/*
 * Connects a NotifyType17SubModel.ViewHolder to the single image view in its layout and detaches
 * it again. The constructor requires R.id.image to exist as an ImageView. unbind nulls the field
 * and throws IllegalStateException on a second call.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;

public class NotifyType17SubModel$ViewHolder_ViewBinding implements Unbinder {
  public NotifyType17SubModel.ViewHolder target;

  @UiThread
  public NotifyType17SubModel$ViewHolder_ViewBinding(NotifyType17SubModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyType17SubModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
