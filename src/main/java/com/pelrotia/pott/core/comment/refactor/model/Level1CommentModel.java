/*
 * Presents one top-level comment as a recycler row: an avatar, the author name followed by the
 * comment text with clickable spans, a time label that doubles as a reply button, and a bottom
 * spacer. bindData wires each tap back to the inherited presenter, which may be a CommentPresenter
 * or a DailyRecommendPresenterImpl. Each action is dispatched by an instanceof check, so a
 * presenter of any other type makes those actions do nothing. Tapping the body or the container
 * goes through showActionSheet, which opens the comment action sheet unless the presenter's input
 * box has focus.
 */
package com.pelrotia.pott.core.comment.refactor.model;

import app.filter.ui.ImageLoader;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.comment.refactor.entity.CommentActionSheetData;
import com.pelrotia.pott.core.comment.refactor.entity.CommentAuthor;
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel1Comment;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.core.comment.refactor.view.widget.ItemCommentLinearLayout;
import com.pelrotia.pott.core.comment.refactor.view.widget.ItemCommentTextView;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;

import app.comment.input.CommentUtils;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ViewUtil;
import app.util.TimeUtils;
import app.util.ScreenUtils;

public class Level1CommentModel extends PresenterAdapter {
    /**
     * Passed into the reply handler and the action sheet, and it picks which string follows the
     * time; the three-argument constructor leaves it false.
     */
    public boolean fromFeedDesc;

    public ItemLevel1Comment comment;

    public String feedId;

    public String feedOwnerUid;

    // 当 > 0 时覆盖原有设置的高度
    public int heightOverride;

    /**
     * Same as the four-argument constructor, with fromFeedDesc false.
     */
    public Level1CommentModel(String feedId, String feedOwnerUid, ItemLevel1Comment comment) {
        this.comment = comment;
        this.fromFeedDesc = false;
        this.feedId = feedId;
        this.feedOwnerUid = feedOwnerUid;
    }

    public Level1CommentModel(String feedId, String feedOwnerUid, ItemLevel1Comment comment, boolean fromFeedDesc) {
        this.comment = comment;
        this.fromFeedDesc = fromFeedDesc;
        this.feedId = feedId;
        this.feedOwnerUid = feedOwnerUid;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder2) {
        ViewHolder holder = (ViewHolder) holder2;
        final CommentAuthor author = comment.getAuthor();

        ImageLoader.loadCircle(true, holder.imageAuthorAvatar, author.getAvatar());

        // The display text is the nickname, a space and a tab, then the content. Both span click
        // callbacks mark the text view and the container with setLinkClickSpan(true).
        // addAuthorSpans gets null as the second author, where the level-two row passes the
        // replied-to author.
        SpannableStringBuilder builder = ViewUtil.addAuthorSpans(ImageLoader.buildSpannable(author.getNickName() + " \t" + comment.getContent(), (v, s) -> {
            holder.layoutRootContainer.setLinkClickSpan(true);
            holder.textCommentContent.setLinkClickSpan(true);
        }), author, null, (v, s) -> {
            holder.layoutRootContainer.setLinkClickSpan(true);
            holder.textCommentContent.setLinkClickSpan(true);
        });

        holder.textCommentContent.setText(builder);
        // LinkMovementMethod is what lets taps reach the clickable spans in the text.
        holder.textCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.imageAuthorAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(author.getUid());
        });

        String time = TimeUtils.formatTime(TimeUtils.toDate(comment.getTime()));
        // For example, with fromFeedDesc false the label is the formatted time, " · ", then the
        // daily_recommend_toast_2 string.
        time += " · " + ScreenUtils.getString(fromFeedDesc ? R.string.base_label_text : R.string.daily_recommend_toast_2);
        holder.textTimestampAndReply.setText(time);
        holder.textTimestampAndReply.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The reply tap passes fromFeedDesc and the whole comment to whichever of the two
            // presenter types is present.
            if (presenter instanceof CommentPresenter) {
                ((CommentPresenter) presenter).handleReplyLevel1Comment(fromFeedDesc, comment);
            } else if (presenter instanceof DailyRecommendPresenterImpl) {
                ((DailyRecommendPresenterImpl) presenter).handleReplyLevel1Comment(fromFeedDesc, comment);
            }
        });
        ViewGroup.LayoutParams layoutParams = holder.itemSpaceBottom.getLayoutParams();
        // Bottom space in dp is heightOverride when positive, else 30 when the comment has no
        // replies, else 18. For example, heightOverride 0 with an empty reply list gives 30dp, and
        // heightOverride 12 gives 12dp whatever the replies.
        layoutParams.height = ScreenUtils.dpToPx(heightOverride > 0 ? heightOverride : CommonUtils.isEmptyList(comment.getReplyList()) ? 30.f : 18 );
        holder.itemSpaceBottom.setLayoutParams(layoutParams);

        // 弹窗
        final CommentActionSheetData data = CommentActionSheetData.builder()
                .activity(AppGlobals.getTopActivity())
                .authorUid(comment.getAuthor().getUid())
                .commentId(comment.getCid())
                .content(comment.getContent())
                .fromFeedDesc(fromFeedDesc)
                .feedId(feedId)
                .feedOwnerUid(feedOwnerUid)
                .build();
        // The sheet data, including the top activity, is captured once per bind, while the adapter
        // position is read at tap time. The container and the comment text both open the same
        // sheet.
        holder.layoutRootContainer.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showActionSheet(data, holder.getAdapterPosition());
        });
        holder.textCommentContent.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showActionSheet(data, holder.getAdapterPosition());
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_level1_comment;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields before bindData runs.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public ImageView imageAuthorAvatar;
        @BindView(R.id.text_comment_content)
        public ItemCommentTextView textCommentContent;
        @BindView(R.id.text_timestamp_and_reply)
        public TextView textTimestampAndReply;
        @BindView(R.id.item_space_bottom)
        public Space itemSpaceBottom;
        @BindView(R.id.layout_root_container)
        public ItemCommentLinearLayout layoutRootContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns early while either presenter type reports its input field focused. A presenter of
     * neither type still gets the sheet, but its callbacks then do nothing.
     */
    public final void showActionSheet(CommentActionSheetData data, int adapterPosition) {
        if (presenter instanceof CommentPresenter && ((CommentPresenter) presenter).inputEditTextHasFocus()) {
            return;
        }
        if (presenter instanceof DailyRecommendPresenterImpl && ((DailyRecommendPresenterImpl) presenter).inputEditTextHasFocus()) {
            return;
        }

        // The first callback replies to this comment and ignores the item it receives; the second
        // deletes that item at the position passed in from the tap.
        CommentUtils.showCommentActions(data, item -> {
            if (presenter instanceof CommentPresenter) {
                ((CommentPresenter) presenter).handleReplyLevel1Comment(fromFeedDesc, comment);
            } else if (presenter instanceof DailyRecommendPresenterImpl) {
                ((DailyRecommendPresenterImpl) presenter).handleReplyLevel1Comment(fromFeedDesc, comment);
            }
        }, item -> {
            if (presenter instanceof CommentPresenter) {
                ((CommentPresenter) presenter).deleteItemComment(item, adapterPosition);
            } else if (presenter instanceof DailyRecommendPresenterImpl) {
                ((DailyRecommendPresenterImpl) presenter).deleteItemComment(item, adapterPosition);
            }
        });
    }
}
