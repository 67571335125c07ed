/*
 * Wires the footer holder's description image and QR image from an inflated layout and clears them
 * on unbind. The lookup throws if an id is missing or has the wrong view type, and after unbind
 * the holder holds no view references.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class FeedShareFooterModel$ViewHolder_ViewBinding implements Unbinder {
  public FeedShareFooterModel.ViewHolder target;

  @UiThread
  public FeedShareFooterModel$ViewHolder_ViewBinding(FeedShareFooterModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageBottomDesc = Utils.findRequiredViewAsType(source, R.id.imageBottomDesc, "field 'imageBottomDesc'", ImageView.class);
    target.imageBottomQrCode = Utils.findRequiredViewAsType(source, R.id.imageBottomQrCode, "field 'imageBottomQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedShareFooterModel.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBottomDesc = null;
    target.imageBottomQrCode = null;
  }
}
