/*
 * Presents one reply comment as a recycler row: an avatar, then the author's name, a reply icon,
 * the replied-to author's name and the text, with a time label that acts as a reply button.
 * bindData builds the styled text and wires each tap back to the inherited presenter by checking
 * for CommentPresenter or DailyRecommendPresenterImpl; taps have no effect for other presenter
 * types. Taps on the text or on the whole row go through showActionSheet, which opens the comment
 * action sheet unless the presenter's input box has focus.
 */
package com.pelrotia.pott.core.comment.refactor.model;

import app.filter.ui.ImageLoader;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.pelrotia.pott.core.comment.refactor.entity.ItemLevel2Comment;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;
import com.pelrotia.pott.core.comment.refactor.view.widget.ItemCommentLinearLayout;
import com.pelrotia.pott.core.comment.refactor.view.widget.ItemCommentTextView;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;

import app.comment.input.CommentUtils;
import app.common.album.Router;
import app.ui.widget.CenteredImageSpan;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ViewUtil;
import app.util.TimeUtils;
import app.util.ScreenUtils;

public class Level2CommentModel extends PresenterAdapter {

    public String feedId;

    /**
     * Chooses 30dp of bottom space instead of 18dp.
     */
    public boolean enlargeBottomSpace;

    public ItemLevel2Comment comment;

    public String feedOwnerUid;

    public Level2CommentModel(String feedId, String feedOwnerUid, ItemLevel2Comment comment, boolean enlargeBottomSpace) {
        this.feedId = feedId;
        this.enlargeBottomSpace = enlargeBottomSpace;
        this.comment = comment;
        this.feedOwnerUid = feedOwnerUid;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder2) {
        ViewHolder holder = (ViewHolder) holder2;
        final CommentAuthor author = comment.getAuthor();
        // Both authors are dereferenced without checks, so a reply comment must carry a replied-to
        // author.
        final CommentAuthor beReplyAuthor = comment.getBeReplyAuthor();

        // With author "Ann" and replied-to "Bo" this gives "Ann1Bo \t"; the icon span set below
        // covers indexes 3 to 4, which is exactly the placeholder.
        String featNickName = author.getNickName() + "1" + beReplyAuthor.getNickName() + " \t";

        // 显示文本时，菱形图标的位置先用占位字符 "1" 代替
        SpannableString ordinaryAndImageSpace = ImageLoader.buildSpannable(featNickName + comment.getContent(), (v, link) -> {
            // Link span taps mark both the text view and the container with
            // setLinkClickSpan(true).
            holder.textCommentContent.setLinkClickSpan(true);
            holder.layoutRootContainer.setLinkClickSpan(true);
        });
        // 设置图片
        ordinaryAndImageSpace.setSpan(new CenteredImageSpan(AppGlobals.context, R.mipmap.icon_comment_reply), author.getNickName().length(), author.getNickName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // addAuthorSpans receives both authors here, where the level-one row passes null for the
        // second.
        SpannableStringBuilder builder = ViewUtil.addAuthorSpans(ordinaryAndImageSpace, author, beReplyAuthor, (v, s) -> {
            holder.textCommentContent.setLinkClickSpan(true);
            holder.layoutRootContainer.setLinkClickSpan(true);
        });
        holder.textCommentContent.setText(builder);
        // LinkMovementMethod lets taps reach the clickable spans.
        holder.textCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
        ImageLoader.loadCircle(true, holder.imageAuthorAvatar, author.getAvatar());
        holder.imageAuthorAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(author.getUid());
        });

        String time = TimeUtils.formatTime(TimeUtils.toDate(comment.getTime()));
        // The label is always the formatted time, " · ", then daily_recommend_toast_2; this row
        // has no fromFeedDesc variant.
        time += " · " + ScreenUtils.getString(R.string.daily_recommend_toast_2);

        holder.textTimestampAndReply.setText(time);
        // Replying passes only the comment, with no fromFeedDesc flag, unlike the level-one reply
        // handler.
        holder.textTimestampAndReply.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (presenter instanceof CommentPresenter) {
                ((CommentPresenter) presenter).handleReplyLevel2Comment(comment);
            } else if (presenter instanceof DailyRecommendPresenterImpl) {
                ((DailyRecommendPresenterImpl) presenter).handleReplyLevel2Comment(comment);
            }
        });

        ViewGroup.LayoutParams layoutParams = holder.itemSpaceBottom.getLayoutParams();
        // For example, enlargeBottomSpace true gives dpToPx(30) and false gives dpToPx(18).
        layoutParams.height = ScreenUtils.dpToPx(enlargeBottomSpace ? 30.f : 18);
        holder.itemSpaceBottom.setLayoutParams(layoutParams);

        // 弹窗
        final CommentActionSheetData data = CommentActionSheetData.builder()
                .activity(AppGlobals.getTopActivity())
                .authorUid(comment.getAuthor().getUid())
                .commentId(comment.getCid())
                .content(comment.getContent())
                .beReplyCid(comment.getBeReplyCid())
                .feedId(feedId)
                .feedOwnerUid(feedOwnerUid)
                .fromFeedDesc(false)
                .build();
        // The sheet data is built once per bind, marks fromFeedDesc false and carries beReplyCid.
        // The top activity is the one current at bind time, while the position is read when
        // tapped.
        holder.textCommentContent.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showActionSheet(data, holder.getAdapterPosition());
        });
        // Here the whole row view, not layoutRootContainer, opens the sheet.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showActionSheet(data, holder.getAdapterPosition());
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_level2_comment;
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
        @BindView(R.id.image_author_avatar)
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

        // The reply callback ignores its item and replies to this row's comment; the delete
        // callback passes the item along with the position captured at tap time.
        CommentUtils.showCommentActions(data, item -> {
            if (presenter instanceof CommentPresenter) {
                ((CommentPresenter) presenter).handleReplyLevel2Comment(comment);
            } else if (presenter instanceof DailyRecommendPresenterImpl) {
                ((DailyRecommendPresenterImpl) presenter).handleReplyLevel2Comment(comment);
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
