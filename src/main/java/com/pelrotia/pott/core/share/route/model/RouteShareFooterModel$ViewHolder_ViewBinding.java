/*
 * Wires the two QR-code image views of the route-share footer holder to their layout ids and
 * clears them on unbind. Both lookups are required, so a layout missing either id fails while the
 * binding is built. A second unbind throws because the stored target is already null.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class RouteShareFooterModel$ViewHolder_ViewBinding implements Unbinder {
  public RouteShareFooterModel.ViewHolder target;

  @UiThread
  public RouteShareFooterModel$ViewHolder_ViewBinding(RouteShareFooterModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageBottomQrCode = Utils.findRequiredViewAsType(source, R.id.image_bottom_qr_code, "field 'imageBottomQrCode'", ImageView.class);
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'imageQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteShareFooterModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBottomQrCode = null;
    target.imageQrCode = null;
  }
}
