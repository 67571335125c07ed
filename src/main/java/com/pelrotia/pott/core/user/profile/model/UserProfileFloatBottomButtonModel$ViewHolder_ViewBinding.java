/*
 * Looks up the three views of the float bottom button holder in source by id and writes them into
 * the holder's public fields, then clears them again on unbind. unbind drops its own reference
 * before nulling the fields, so a second call finds target null and throws IllegalStateException.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;

public class UserProfileFloatBottomButtonModel$ViewHolder_ViewBinding implements Unbinder {
  public UserProfileFloatBottomButtonModel.ViewHolder target;

  @UiThread
  public UserProfileFloatBottomButtonModel$ViewHolder_ViewBinding(
      UserProfileFloatBottomButtonModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source, so the layout must contain
    // all three ids.
    target.imageChatButton = Utils.findRequiredViewAsType(source, R.id.image_chat_button, "field 'imageChatButton'", ImageView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svg_follow, "field 'svgaImageView'", SVGAImageView.class);
    target.imageChatLongButton = Utils.findRequiredViewAsType(source, R.id.image_chat_button_long, "field 'imageChatLongButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFloatBottomButtonModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageChatButton = null;
    target.svgaImageView = null;
    target.imageChatLongButton = null;
  }
}
