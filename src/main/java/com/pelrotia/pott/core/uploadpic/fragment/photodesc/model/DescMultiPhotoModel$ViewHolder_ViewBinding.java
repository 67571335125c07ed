/*
 * Connects the four fields of DescMultiPhotoModel.ViewHolder to their image views and clears them
 * on unbind. Each lookup throws if its view is missing or is not an ImageView, and unbinding twice
 * throws.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DescMultiPhotoModel$ViewHolder_ViewBinding implements Unbinder {
  public DescMultiPhotoModel.ViewHolder target;

  @UiThread
  public DescMultiPhotoModel$ViewHolder_ViewBinding(DescMultiPhotoModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageDesc = Utils.findRequiredViewAsType(source, R.id.image_desc, "field 'imageDesc'", ImageView.class);
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'imageEdit'", ImageView.class);
    target.imageFm = Utils.findRequiredViewAsType(source, R.id.image_fm, "field 'imageFm'", ImageView.class);
    target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescMultiPhotoModel.ViewHolder target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDesc = null;
    target.imageEdit = null;
    target.imageFm = null;
    target.imageClear = null;
  }
}
