/*
 * Connects a NotifyModel.ViewHolder to the six views of an inflated notification row: avatar,
 * title, time, add image, picture and add label. The constructor looks up each one by id with its
 * expected class. unbind clears all six and forgets the holder, so a second call throws.
 */
package com.pelrotia.pott.core.moment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class NotifyModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there rejects a repeated unbind.
   */
  public NotifyModel.ViewHolder target;

  @UiThread
  public NotifyModel$ViewHolder_ViewBinding(NotifyModel.ViewHolder target, View source) {
    this.target = target;

    // If a view is missing or of another type, the lookup throws with the quoted field name in its
    // message.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imageAdd = null;
    target.imagePic = null;
    target.tvAdd = null;
  }
}
