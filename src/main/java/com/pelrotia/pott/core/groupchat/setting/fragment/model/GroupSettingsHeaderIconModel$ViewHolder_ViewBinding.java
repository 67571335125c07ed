/*
 * Connects a GroupSettingsHeaderIconModel.ViewHolder to its layout: the constructor finds the
 * avatar and name views inside the item view and stores them on the holder, and unbind drops those
 * references again.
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

public class GroupSettingsHeaderIconModel$ViewHolder_ViewBinding implements Unbinder {
  public GroupSettingsHeaderIconModel.ViewHolder target;

  @UiThread
  public GroupSettingsHeaderIconModel$ViewHolder_ViewBinding(GroupSettingsHeaderIconModel.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails at once if the id is not found under source or the view is not of
    // the requested class.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingsHeaderIconModel.ViewHolder target = this.target;
    // unbind may run only once; target is cleared next, so a second call throws here instead of
    // nulling the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textName = null;
  }
}
