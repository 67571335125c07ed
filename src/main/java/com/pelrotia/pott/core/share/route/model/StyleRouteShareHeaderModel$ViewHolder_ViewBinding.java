/*
 * Binds the six header views of a StyleRouteShareHeaderModel.ViewHolder by id from its item view,
 * checking each against its expected type, and clears them on unbind. The constructor sets the
 * target fields in place. unbind drops the holder reference first and then nulls each field, and
 * it throws if the bindings were already cleared.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.ShareCustomTextView;

public class StyleRouteShareHeaderModel$ViewHolder_ViewBinding implements Unbinder {
  public StyleRouteShareHeaderModel.ViewHolder target;

  @UiThread
  public StyleRouteShareHeaderModel$ViewHolder_ViewBinding(StyleRouteShareHeaderModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header_2, "field 'imageHeader'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    // The nickname view must be a ShareCustomTextView, not a plain TextView, or the typed lookup
    // fails.
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", ShareCustomTextView.class);
    target.imageAvatarBg = Utils.findRequiredViewAsType(source, R.id.image_avatar_bg, "field 'imageAvatarBg'", ImageView.class);
    target.layoutAvatarContainer = Utils.findRequiredViewAsType(source, R.id.layout_avatar_container, "field 'layoutAvatarContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleRouteShareHeaderModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeader = null;
    target.imageBg = null;
    target.imageAvatar = null;
    target.textNickName = null;
    target.imageAvatarBg = null;
    target.layoutAvatarContainer = null;
  }
}
