/*
 * Binds seven view fields of a CommentDialogActivity to views looked up by id in a given root
 * view, and clears them again. The constructor fetches each required view through ButterKnife's
 * Utils, checks its type, stores it on the activity and keeps the activity as target. unbind nulls
 * the target and every bound field, so it works once per binding and a second call throws. The
 * constructor is marked to run on the UI thread.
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

public class CommentDialogActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already cleared.
     */
    public CommentDialogActivity target;

    @UiThread
    public CommentDialogActivity_ViewBinding(CommentDialogActivity commentDialogActivity, View view) {
        this.target = commentDialogActivity;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // has another view type, so every view here must exist in the layout.
        commentDialogActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", MediumSizeTextView.class);
        commentDialogActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
        commentDialogActivity.imageAuthorAvatar = Utils.findRequiredViewAsType(view, R.id.image_author_avatar, "field 'imageAuthorAvatar'", ImageView.class);
        commentDialogActivity.editContent = Utils.findRequiredViewAsType(view, R.id.edit_content, "field 'editContent'", MentionEditText.class);
        commentDialogActivity.imageAt = Utils.findRequiredViewAsType(view, R.id.image_at, "field 'imageAt'", ImageView.class);
        commentDialogActivity.layoutShortcutEmoji = Utils.findRequiredViewAsType(view, R.id.layout_shortcut_emoji, "field 'layoutShortcutEmoji'", LinearLayout.class);
        commentDialogActivity.emojiScrollView = Utils.findRequiredViewAsType(view, R.id.emojiScrollView, "field 'emojiScrollView'", HorizontalScrollView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CommentDialogActivity commentDialogActivity = this.target;
        if (commentDialogActivity != null) {
            // Target is cleared first, so the null check above turns any later call into the
            // exception below.
            this.target = null;
            commentDialogActivity.title = null;
            commentDialogActivity.recyclerView = null;
            commentDialogActivity.imageAuthorAvatar = null;
            commentDialogActivity.editContent = null;
            commentDialogActivity.imageAt = null;
            commentDialogActivity.layoutShortcutEmoji = null;
            commentDialogActivity.emojiScrollView = null;
            return;
        }
        // Reached only when unbind runs again after the bindings were released.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
