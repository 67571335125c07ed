/*
 * Connects each view field of NotifyLocalDetailUpdateModel.ViewHolder to its view in the item
 * layout, and clears those fields again on unbind. ButterKnife.bind in the holder's constructor
 * creates this object by matching its name to the holder class. The constructor fills all five
 * fields, and unbind releases the holder and nulls the same five fields.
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

public class NotifyLocalDetailUpdateModel$ViewHolder_ViewBinding implements Unbinder {
  public NotifyLocalDetailUpdateModel.ViewHolder target;

  @UiThread
  public NotifyLocalDetailUpdateModel$ViewHolder_ViewBinding(NotifyLocalDetailUpdateModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if source lacks the id or holds
    // a different view type there, so the layout must contain all five ids.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyLocalDetailUpdateModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imagePic = null;
    target.imagePoint = null;
  }
}
