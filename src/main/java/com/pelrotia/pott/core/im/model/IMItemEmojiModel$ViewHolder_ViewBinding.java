/*
 * Binds the emoji item holder's imageItemEmoji field to the image_item_emoji view found under the
 * given root view, and clears that field again on unbind.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class IMItemEmojiModel$ViewHolder_ViewBinding implements Unbinder {
  public IMItemEmojiModel.ViewHolder target;

  @UiThread
  public IMItemEmojiModel$ViewHolder_ViewBinding(IMItemEmojiModel.ViewHolder target, View source) {
    this.target = target;

    target.imageItemEmoji = Utils.findRequiredViewAsType(source, R.id.image_item_emoji, "field 'imageItemEmoji'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMItemEmojiModel.ViewHolder target = this.target;
    // unbind may run only once per binding: the first call sets target to null, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemEmoji = null;
  }
}
