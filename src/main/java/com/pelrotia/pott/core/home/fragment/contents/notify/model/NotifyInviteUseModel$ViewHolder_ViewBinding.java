/*
 * Wires the seven view fields of a NotifyInviteUseModel.ViewHolder to views found by id, and
 * clears them on unbind. The constructor fills every field at once. unbind may run only once,
 * because it drops the stored holder and a second call throws.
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

import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class NotifyInviteUseModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which is how a repeat
   * call is caught.
   */
  public NotifyInviteUseModel.ViewHolder target;

  @UiThread
  public NotifyInviteUseModel$ViewHolder_ViewBinding(NotifyInviteUseModel.ViewHolder target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The view at image_add must be an AttentionStateImageView, or the lookup throws and names
    // imageAdd.
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", AttentionStateImageView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyInviteUseModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder first makes a second unbind fail the null check instead of running
    // again.
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imageAdd = null;
    target.imagePic = null;
    target.imagePoint = null;
    target.tvAdd = null;
  }
}
