/*
 * Looks up the required image_avatar view in source as a CircleImageView for
 * NotifyModel$ViewHolder. The lookup throws an IllegalStateException naming the field when source
 * lacks that id or holds another view type there.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.chinatelecom.account.sdk.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class NotifyModel$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public NotifyModel$ViewHolder_ViewBinding(NotifyModel$ViewHolder target, View source) {
    CircleImageView imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'",
        CircleImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
