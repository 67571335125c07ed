/*
 * Looks up nineteen views in RecommendDetailActivity's layout by id, casts each one to its
 * declared widget type and stores it in the activity's field. unbind later nulls all nineteen
 * fields. The binding holds the activity only from construction until the single allowed unbind
 * call.
 */
package com.pelrotia.pott.core.recommend.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MarkTextView;
import com.pelrotia.pott.framework.widget.MentionEditText;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.MarkStateImageView;

public class RecommendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    public RecommendDetailActivity target;

    /**
     * Runs on the UI thread once the layout is in place, because every lookup searches source.
     * Each view is required, so a missing id or a view of another class throws at once, and the
     * message names the field.
     */
    @UiThread
    public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target, View source) {
        this.target = target;

        // All lookups must succeed before any of the activity's fields can be relied on.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
        target.imageAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'", ImageView.class);
        // The layout must declare the custom MentionEditText here; with a plain EditText the typed
        // lookup fails.
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", MentionEditText.class);
        target.imageAt = Utils.findRequiredViewAsType(source, R.id.image_at, "field 'imageAt'", ImageView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
        target.layoutShortcutEmoji = Utils.findRequiredViewAsType(source, R.id.layout_shortcut_emoji, "field 'layoutShortcutEmoji'", LinearLayout.class);
        target.emojiScrollView = Utils.findRequiredViewAsType(source, R.id.emoji_scroll_view, "field 'emojiScrollView'", HorizontalScrollView.class);
        // llComment and llHeartAndComment are typed only as ViewGroup, so the layout may use any
        // container for them.
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", ViewGroup.class);
        target.llHeartAndComment = Utils.findRequiredViewAsType(source, R.id.ll_heart_and_comment, "field 'llHeartAndComment'", ViewGroup.class);
        // Both counters must be MarkTextView, while the mark count below needs only a TextView.
        target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", MarkTextView.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", MarkTextView.class);
        target.mImageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'mImageShare'", ImageView.class);
        target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
        // The heart and mark icons need the state-aware image views, while the comment and share
        // icons are plain ImageViews.
        target.mImageViewHeart = Utils.findRequiredViewAsType(source, R.id.image_view_heart, "field 'mImageViewHeart'", LikeStateImageView.class);
        target.mMarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_mark_number, "field 'mMarkNumber'", TextView.class);
        target.mImageMark = Utils.findRequiredViewAsType(source, R.id.image_mark, "field 'mImageMark'", MarkStateImageView.class);
        target.mImageComment = Utils.findRequiredViewAsType(source, R.id.image_view_comment, "field 'mImageComment'", ImageView.class);
        target.mLlWantGo = Utils.findRequiredViewAsType(source, R.id.ll_want_go, "field 'mLlWantGo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before the views are released,
        // so a second call throws IllegalStateException instead of touching a released activity.
        RecommendDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected once the activity lets go of them, and
        // the activity must not use these fields after unbind.
        target.swipeLayout = null;
        target.recyclerView = null;
        target.imageAuthorAvatar = null;
        target.editContent = null;
        target.imageAt = null;
        target.backIcon = null;
        target.layoutShortcutEmoji = null;
        target.emojiScrollView = null;
        target.llComment = null;
        target.llHeartAndComment = null;
        target.tvLikeNumber = null;
        target.tvCommentNumber = null;
        target.mImageShare = null;
        target.rl_like = null;
        target.mImageViewHeart = null;
        target.mMarkNumber = null;
        target.mImageMark = null;
        target.mImageComment = null;
        target.mLlWantGo = null;
    }
}
