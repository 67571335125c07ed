/*
 * Renders a single reply as its own recycler row, with the avatar, the nickname and content, and a
 * time line. Unlike CommentModel it applies no bold or colour spans and builds no nested rows.
 * Avatar taps open the reply author's profile. Taps on the time line go to the presenter's
 * first-level reply handler with this reply, so the presenter must be a CommentPresenterImpl.
 */
package com.pelrotia.pott.core.comment.model;

import app.common.album.Router;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.util.TimeUtils;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.comment.entity.CommentEntity;
import com.pelrotia.pott.core.comment.presenter.CommentPresenterImpl;

import java.text.MessageFormat;

/**
 * 二级评论
 */
public class CommentReplyModel extends PresenterAdapter {
    /**
     * bindData reads author, nickName and uid without null checks, so these must be present.
     */
    @NonNull
    public CommentEntity.ListBean.ReplyListBean replyBean;

    /**
     * Keeps the reply bean that every bind reads from.
     */
    public CommentReplyModel(@NonNull CommentEntity.ListBean.ReplyListBean replyBean) {
        this.replyBean = replyBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        // The holder comes from getViewHolderCreator below, so the cast matches rows this model
        // created.
        ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoader.load(AppContext.context, true,replyBean.getAuthor().getAvatar(), holder.mImageAvatar);
        holder.mImageViewAdd.setVisibility(View.GONE);
        // Nickname, two spaces, then content. With no extra spans, the text keeps the TextView's
        // default style.
        SpannableString contentSpan = ImageLoader.buildSpannable(replyBean.getAuthor().getNickName() + "  " + replyBean.getContent());
        holder.mTextViewNickAndComment.setText(contentSpan);
        // Lets clickable spans produced by buildSpannable respond to taps.
        holder.mTextViewNickAndComment.setMovementMethod(LinkMovementMethod.getInstance());

        // Same time-and-reply-label format as the top-level rows.
        holder.mTextViewMsg.setText(MessageFormat.format("{0} · 回复", TimeUtils.formatTime(TimeUtils.toDate(replyBean.getTime()))));

        holder.mImageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(replyBean.getAuthor().getUid());
        });


        // The position is read when tapped, not when bound, so it stays current after the list
        // changes.
        holder.mTextViewMsg.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((CommentPresenterImpl) presenter).onItemFirstLevelReplyClicked(holder.getAdapterPosition(), replyBean, this);
        });
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Holders are built through the ViewHolder constructor, which binds its views with
        // ButterKnife.
        return ViewHolder::new;
    }

    /**
     * mLayoutComment is never used in bindData. The layout must still contain layoutComment,
     * because the generated binding requires every field.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.imageAvatar)
        public ImageView mImageAvatar;
        @BindView(R.id.textViewNickAndComment)
        public TextView mTextViewNickAndComment;
        @BindView(R.id.textViewMsg)
        public TextView mTextViewMsg;
        @BindView(R.id.imageViewAdd)
        public ImageView mImageViewAdd;
        @BindView(R.id.layoutComment)
        public LinearLayout mLayoutComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item_comment_reply must contain all five ids the ViewHolder binds.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_comment_reply;
    }

}
