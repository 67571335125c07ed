/*
 * Binds the five views of a Level1CommentModel.ViewHolder by id from a root view: avatar, comment
 * text, timestamp-and-reply label, bottom spacer and root container. It clears them all on unbind.
 * Each lookup is checked against the expected widget type, and a binding can be unbound only once.
 */
package com.pelrotia.pott.core.comment.refactor.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.comment.refactor.view.widget.ItemCommentLinearLayout;
import com.pelrotia.pott.core.comment.refactor.view.widget.ItemCommentTextView;

public class Level1CommentModel$ViewHolder_ViewBinding implements Unbinder {
  public Level1CommentModel.ViewHolder target;

  @UiThread
  public Level1CommentModel$ViewHolder_ViewBinding(Level1CommentModel.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar comes from R.id.image_avatar, while the level-two binding uses
    // R.id.image_author_avatar, so the two row layouts need different ids.
    target.imageAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAuthorAvatar'", ImageView.class);
    target.textCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'textCommentContent'", ItemCommentTextView.class);
    target.textTimestampAndReply = Utils.findRequiredViewAsType(source, R.id.text_timestamp_and_reply, "field 'textTimestampAndReply'", TextView.class);
    target.itemSpaceBottom = Utils.findRequiredViewAsType(source, R.id.item_space_bottom, "field 'itemSpaceBottom'", Space.class);
    target.layoutRootContainer = Utils.findRequiredViewAsType(source, R.id.layout_root_container, "field 'layoutRootContainer'", ItemCommentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Level1CommentModel.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of touching the
    // holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAuthorAvatar = null;
    target.textCommentContent = null;
    target.textTimestampAndReply = null;
    target.itemSpaceBottom = null;
    target.layoutRootContainer = null;
  }
}
