/*
 * Binds the seven view fields of AtModel.ViewHolder to views in an item row and later clears them.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's class
 * name plus the _ViewBinding suffix. It then runs the constructor, and unbind may run only once.
 */
package com.pelrotia.pott.core.labelandat.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class AtModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  public AtModel.ViewHolder target;

  @UiThread
  public AtModel$ViewHolder_ViewBinding(AtModel.ViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this ID or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textCreate = Utils.findRequiredViewAsType(source, R.id.text_create, "field 'textCreate'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imagePic'", AttentionStateImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the null check above instead of
    // silently passing.
    this.target = null;

    target.textTitle = null;
    target.textCreate = null;
    target.imageAvatar = null;
    target.imagePoint = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.imagePic = null;
  }
}
