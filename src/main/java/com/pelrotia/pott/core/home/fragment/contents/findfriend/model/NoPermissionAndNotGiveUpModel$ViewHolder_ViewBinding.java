/*
 * Binds the single imageClear field of NoPermissionAndNotGiveUpModel.ViewHolder by id with a type
 * check, and nulls it on unbind. A missing or mistyped image_clear view makes the lookup throw.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class NoPermissionAndNotGiveUpModel$ViewHolder_ViewBinding implements Unbinder {
  public NoPermissionAndNotGiveUpModel.ViewHolder target;

  @UiThread
  public NoPermissionAndNotGiveUpModel$ViewHolder_ViewBinding(
      NoPermissionAndNotGiveUpModel.ViewHolder target, View source) {
    this.target = target;

    target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPermissionAndNotGiveUpModel.ViewHolder target = this.target;
    // Only the first unbind gets past this check; later calls find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClear = null;
  }
}
