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

/**
 * Binds every ViewHolder field by id. image_add must be an AttentionStateImageView in the layout,
 * not a plain ImageView.
 */
public class NotifyInviteModel$ViewHolder_ViewBinding implements Unbinder {
  public NotifyInviteModel.ViewHolder target;

  @UiThread
  public NotifyInviteModel$ViewHolder_ViewBinding(NotifyInviteModel.ViewHolder target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", AttentionStateImageView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", MediumSizeTextView.class);
  }

  /**
   * Clears target first, so a second call fails fast instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NotifyInviteModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's view references so they are not kept after unbinding.
    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imageAdd = null;
    target.imagePic = null;
    target.imagePoint = null;
    target.tvAdd = null;
  }
}
