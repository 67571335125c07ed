/*
 * Binds the six view fields of KeyboardSimplePanelLayout to views found by id in a source view,
 * and clears them again on unbind. The constructor uses ButterKnife's required-view lookups, which
 * throw if an id is missing or has the wrong view type. unbind can succeed once: it nulls the
 * stored target, and any later call throws.
 */
package com.pelrotia.pott.framework.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class KeyboardSimplePanelLayout_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that bindings were cleared.
   */
  public KeyboardSimplePanelLayout target;

  @UiThread
  public KeyboardSimplePanelLayout_ViewBinding(KeyboardSimplePanelLayout target, View source) {
    this.target = target;

    // Looked up as a plain View. setupPanel casts it to IPanelHeightTarget itself.
    target.panelRoot = Utils.findRequiredView(source, R.id.panelRoot, "field 'panelRoot'");
    target.editInputMessage = Utils.findRequiredViewAsType(source, R.id.edit_input_message, "field 'editInputMessage'", MentionEditText.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.imageAtFriendTag = Utils.findRequiredViewAsType(source, R.id.image_at_friend_tag, "field 'imageAtFriendTag'", ImageView.class);
    target.mLlEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'mLlEmoji'", LinearLayout.class);
    target.mEmojiScrollView = Utils.findRequiredViewAsType(source, R.id.emoji_scroll_view, "field 'mEmojiScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardSimplePanelLayout target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panelRoot = null;
    target.editInputMessage = null;
    target.imageUserAvatar = null;
    target.imageAtFriendTag = null;
    target.mLlEmoji = null;
    target.mEmojiScrollView = null;
  }
}
