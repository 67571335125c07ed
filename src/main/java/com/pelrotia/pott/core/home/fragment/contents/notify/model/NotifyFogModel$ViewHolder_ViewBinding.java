/*
 * Wires the seven view fields of a NotifyFogModel.ViewHolder to views found by id in a row layout,
 * and clears them again on unbind. The constructor fills every field at once; unbind may then run
 * only once, because it drops the stored holder and a second call throws.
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

public class NotifyFogModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which is how a repeat
   * call is caught.
   */
  public NotifyFogModel.ViewHolder target;

  @UiThread
  public NotifyFogModel$ViewHolder_ViewBinding(NotifyFogModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view is not of
    // the given class, so the layout must hold all seven ids.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyFogModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder before nulling its fields makes any later unbind hit the check above.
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
