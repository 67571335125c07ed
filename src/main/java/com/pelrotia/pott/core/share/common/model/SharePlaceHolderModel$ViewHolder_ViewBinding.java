/*
 * Binds the placeholder ViewHolder's holderView to the view with id holder_view, kept as a plain
 * View, and nulls it again on unbind.
 */
package com.pelrotia.pott.core.share.common.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SharePlaceHolderModel$ViewHolder_ViewBinding implements Unbinder {
  public SharePlaceHolderModel.ViewHolder target;

  @UiThread
  public SharePlaceHolderModel$ViewHolder_ViewBinding(SharePlaceHolderModel.ViewHolder target,
      View source) {
    this.target = target;

    target.holderView = Utils.findRequiredView(source, R.id.holder_view, "field 'holderView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePlaceHolderModel.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderView = null;
  }
}
