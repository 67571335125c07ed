/*
 * Binds the footer ViewHolder's QR image, description image and divider fields to views found by
 * id in the given root view, and nulls them again on unbind. A view missing from the layout makes
 * the lookup fail, with the quoted field name in its message.
 */
package com.pelrotia.pott.core.share.common.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class CommonShareFooterModel$ViewHolder_ViewBinding implements Unbinder {
  public CommonShareFooterModel.ViewHolder target;

  @UiThread
  public CommonShareFooterModel$ViewHolder_ViewBinding(CommonShareFooterModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageBottomQrCode = Utils.findRequiredViewAsType(source, R.id.image_bottom_qr_code, "field 'imageBottomQrCode'", ImageView.class);
    target.imageBottomDesc = Utils.findRequiredViewAsType(source, R.id.image_bottom_desc, "field 'imageBottomDesc'", ImageView.class);
    target.viewDriverLine = Utils.findRequiredView(source, R.id.view_driver_line, "field 'viewDriverLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonShareFooterModel.ViewHolder target = this.target;
    // The target field doubles as the bound flag, so a second unbind finds it null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBottomQrCode = null;
    target.imageBottomDesc = null;
    target.viewDriverLine = null;
  }
}
