/*
 * Connects NewCommentActivity's seven view fields to the views with matching ids under a root view
 * and later releases them. Construction resolves each id to a view of the expected type and
 * assigns it to the activity, remembering the activity as target. Calling unbind once sets the
 * target and all those fields to null; calling it again raises IllegalStateException.
 */
package com.pelrotia.pott.core.comment.refactor.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.MentionEditText;

public class NewCommentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public NewCommentActivity target;

    @UiThread
    public NewCommentActivity_ViewBinding(NewCommentActivity newCommentActivity, View view) {
        this.target = newCommentActivity;
        // A missing id or wrong view type makes this lookup throw, with the quoted field name in
        // the message.
        newCommentActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", MediumSizeTextView.class);
        newCommentActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
        newCommentActivity.imageAuthorAvatar = Utils.findRequiredViewAsType(view, R.id.image_author_avatar, "field 'imageAuthorAvatar'", ImageView.class);
        newCommentActivity.editContent = Utils.findRequiredViewAsType(view, R.id.edit_content, "field 'editContent'", MentionEditText.class);
        newCommentActivity.imageAt = Utils.findRequiredViewAsType(view, R.id.image_at, "field 'imageAt'", ImageView.class);
        newCommentActivity.layoutShortcutEmoji = Utils.findRequiredViewAsType(view, R.id.layout_shortcut_emoji, "field 'layoutShortcutEmoji'", LinearLayout.class);
        newCommentActivity.emojiScrollView = Utils.findRequiredViewAsType(view, R.id.emojiScrollView, "field 'emojiScrollView'", HorizontalScrollView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NewCommentActivity newCommentActivity = this.target;
        if (newCommentActivity != null) {
            // Clearing target before the fields makes any second unbind fall through to the throw.
            this.target = null;
            newCommentActivity.title = null;
            newCommentActivity.recyclerView = null;
            newCommentActivity.imageAuthorAvatar = null;
            newCommentActivity.editContent = null;
            newCommentActivity.imageAt = null;
            newCommentActivity.layoutShortcutEmoji = null;
            newCommentActivity.emojiScrollView = null;
            return;
        }
        // Only reached after the bindings were already released.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
