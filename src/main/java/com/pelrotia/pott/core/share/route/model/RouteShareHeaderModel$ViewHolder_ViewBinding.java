/*
 * Wires the five views of the route-share header holder to their layout ids and clears them on
 * unbind. The ids are resolved through the R class imported in this file. textNickName is typed as
 * LargerSizeTextView and parent as LinearLayout, and every lookup is required, so a missing or
 * mistyped view fails while the binding is built. A second unbind throws because the target is
 * already null.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class RouteShareHeaderModel$ViewHolder_ViewBinding implements Unbinder {
  public RouteShareHeaderModel.ViewHolder target;

  @UiThread
  public RouteShareHeaderModel$ViewHolder_ViewBinding(RouteShareHeaderModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", LargerSizeTextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header_2, "field 'imageHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteShareHeaderModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.imageBg = null;
    target.textNickName = null;
    target.parent = null;
    target.imageHeader = null;
  }
}
