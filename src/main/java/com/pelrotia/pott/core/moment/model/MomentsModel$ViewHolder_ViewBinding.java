/*
 * Connects a MomentsModel.ViewHolder to the avatar, title, picture container and spacer of an
 * inflated moment row. The constructor looks up each view by id and assigns it to the holder.
 * unbind nulls the same fields and forgets the holder, so calling it twice fails.
 */
package com.pelrotia.pott.core.moment.model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class MomentsModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there rejects a repeated unbind.
   */
  public MomentsModel.ViewHolder target;

  @UiThread
  public MomentsModel$ViewHolder_ViewBinding(MomentsModel.ViewHolder target, View source) {
    this.target = target;

    // If a view is absent or has the wrong class, the lookup throws, naming the quoted field.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
    target.spaceItem = Utils.findRequiredViewAsType(source, R.id.space_item, "field 'spaceItem'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.tvTitle = null;
    target.llPics = null;
    target.spaceItem = null;
  }
}
