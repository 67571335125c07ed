/*
 * Connects CommentDetailActivity's public view fields to its layout. The constructor looks up each
 * required view by id and stores it on the activity, and wires the share view's click to
 * onShareClicked. unbind nulls those fields and removes the click listener, and may run only once
 * per binding.
 */
package com.pelrotia.pott.core.comment.refactor.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MentionEditText;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  public CommentDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View shareView;

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted field name appears in
    // that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.imageAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", MentionEditText.class);
    target.imageAt = Utils.findRequiredViewAsType(source, R.id.image_at, "field 'imageAt'", ImageView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.layoutShortcutEmoji = Utils.findRequiredViewAsType(source, R.id.layout_shortcut_emoji, "field 'layoutShortcutEmoji'", LinearLayout.class);
    target.emojiScrollView = Utils.findRequiredViewAsType(source, R.id.emoji_scroll_view, "field 'emojiScrollView'", HorizontalScrollView.class);
    target.CommentLl = Utils.findRequiredViewAsType(source, R.id.commentLl, "field 'CommentLl'", RelativeLayout.class);
    target.showKeyBoardLl = Utils.findRequiredViewAsType(source, R.id.show_key_board_ll, "field 'showKeyBoardLl'", LinearLayout.class);
    // The share view is not stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClicked'");
    shareView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.recyclerView = null;
    target.imageAuthorAvatar = null;
    target.editContent = null;
    target.imageAt = null;
    target.backIcon = null;
    target.layoutShortcutEmoji = null;
    target.emojiScrollView = null;
    target.CommentLl = null;
    target.showKeyBoardLl = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
