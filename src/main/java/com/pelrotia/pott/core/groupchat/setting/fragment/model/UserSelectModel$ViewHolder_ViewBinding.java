/*
 * Connects a UserSelectModel.ViewHolder to its layout: the constructor finds the avatar, nickname,
 * message and selection-mark views inside the item view and assigns them to the holder's four
 * fields, and unbind clears them.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class UserSelectModel$ViewHolder_ViewBinding implements Unbinder {
  public UserSelectModel.ViewHolder target;

  @UiThread
  public UserSelectModel$ViewHolder_ViewBinding(UserSelectModel.ViewHolder target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'textMsg'", TextView.class);
    // The selection mark is found under image_pic and assigned to imageSelect, the view whose
    // visibility and icon the model switches.
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imageSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectModel.ViewHolder target = this.target;
    // Guards against a double unbind: target is nulled just below, so a second call throws rather
    // than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textNickName = null;
    target.textMsg = null;
    target.imageSelect = null;
  }
}
