/*
 * Looks up the avatar image, user name text and GroupAvatarLayout of an ItemShareAvatarModel row
 * by id, and stores them in the holder; unbind clears them. A missing or wrongly typed view makes
 * the lookup fail, naming the field.
 */
package com.pelrotia.pott.core.share.common.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.GroupAvatarLayout;

public class ItemShareAvatarModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemShareAvatarModel.ViewHolder target;

  @UiThread
  public ItemShareAvatarModel$ViewHolder_ViewBinding(ItemShareAvatarModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageItemUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_item_user_avatar, "field 'imageItemUserAvatar'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.groupAvatarLayout = Utils.findRequiredViewAsType(source, R.id.groupAvatarLayout, "field 'groupAvatarLayout'", GroupAvatarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemShareAvatarModel.ViewHolder target = this.target;
    // Once target is nulled here, any further unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemUserAvatar = null;
    target.textUserName = null;
    target.groupAvatarLayout = null;
  }
}
