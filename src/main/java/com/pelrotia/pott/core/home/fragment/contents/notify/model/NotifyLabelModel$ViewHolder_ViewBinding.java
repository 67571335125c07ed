/*
 * Wires four view fields of a NotifyLabelModel.ViewHolder to views found by id, and clears them on
 * unbind, which may run only once.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.chinatelecom.account.sdk.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class NotifyLabelModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind.
   */
  public NotifyLabelModel.ViewHolder target;

  @UiThread
  public NotifyLabelModel$ViewHolder_ViewBinding(NotifyLabelModel.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws and names the quoted field, so item_notify_label
    // must hold all four ids.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyLabelModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder first makes a repeat unbind throw at the check above.
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imagePic = null;
  }
}
