/*
 * Renders one top-level comment as a recycler row and inflates each of its replies as a nested row
 * inside it. bindData fills the avatar, a bold nickname followed by dimmed text, and a time line,
 * then rebuilds the reply rows from the bean on every bind. Avatar taps open the author's profile.
 * A tap on a time line hands the row position, the bean and this model to the presenter, which
 * must be a CommentPresenterImpl or the cast throws on click.
 */
package com.pelrotia.pott.core.comment.model;

import app.common.album.Router;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
 * 一级评论
 */
public class CommentModel extends PresenterAdapter {
    /**
     * bindData reads author, nickName and reply authors without null checks, so these must
     * be present in the bean.
     */
    @NonNull
    public CommentEntity.ListBean listBean;

    public CommentModel(@NonNull CommentEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        // The holder comes from getViewHolderCreator, so this cast holds for rows this model
        // created.
        ViewHolder holder = (ViewHolder) viewHolder;


        ImageLoader.load(AppContext.context, true,listBean.getAuthor().getAvatar(), holder.mImageAvatar);
        // The add icon is hidden for every comment row.
        holder.mImageViewAdd.setVisibility(View.GONE);
        // The text is the nickname, two spaces, then the content. Mentions in it link to their users.
        SpannableString contentSpan = ImageLoader.buildSpannable(listBean.getAuthor().getNickName() + "  " + listBean.getContent());
        // Dims everything after the nickname. Example: nickname "Ann" and content "hi" give "Ann
        // hi", so with the text as built this span covers 3 to 7.
        contentSpan.setSpan(new ForegroundColorSpan(AppContext.context.getResources().getColor(R.color.alpha_white_70)),listBean.getAuthor().getNickName().length(),contentSpan.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bolds only the nickname, from 0 to its length, so the nickname must start the string for
        // the offsets to line up.
        contentSpan.setSpan(new StyleSpan(Typeface.BOLD),0,listBean.getAuthor().getNickName().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTextViewNickAndComment.setText(contentSpan);
        // Without LinkMovementMethod, clickable spans in the text do not respond to taps.
        holder.mTextViewNickAndComment.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows the formatted comment time followed by a reply label. Tapping this line starts a
        // reply.
        holder.mTextViewMsg.setText(MessageFormat.format("{0} · 回复", TimeUtils.formatTime(TimeUtils.toDate(listBean.getTime()))));

        holder.mImageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(listBean.getAuthor().getUid());
        });


        // The position is read at click time, so it matches the row's current place even after
        // items shift.
        holder.mTextViewMsg.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((CommentPresenterImpl) presenter).onItemFirstLevelReplyClicked(holder.getAdapterPosition(), listBean, this);
        });
        // Holders are recycled, so reply rows from an earlier bind must be removed or they would
        // pile up under this comment.
        holder.mLayoutComment.removeAllViews();
        // getReply_list never returns null, so an empty list simply skips the loop.
        if (listBean.getReply_list() != null && listBean.getReply_list().size() != 0) {

            for (CommentEntity.ListBean.ReplyListBean mReplyListBean : listBean.getReply_list()
            ) {

                // Inflated with no parent, so layout params from the XML root are dropped; they
                // are set explicitly below.
                View mView = View.inflate(AppContext.context, R.layout.item_comment, null);
                TextView mTextViewNickAndComment = mView.findViewById(R.id.textViewNickAndComment);
                TextView mTextViewMsg1 = mView.findViewById(R.id.textViewMsg);
                ImageView mImageViewAdd1 = mView.findViewById(R.id.imageViewAdd);
                ImageView mImageAvatar1 = mView.findViewById(R.id.imageAvatar);
                mImageViewAdd1.setVisibility(View.GONE);
                // Builds "author > answered content". Example: "Ann", "Bo" and "hi" give "Ann > Bo
                // hi".
                SpannableString contentSpan1 = ImageLoader.buildSpannable(MessageFormat.format("{0} > {1} {2}",
                        mReplyListBean.getAuthor().getNickName(),
                        mReplyListBean.getBe_reply_author().getNickName(),
                        mReplyListBean.getContent()));
                // Starts one past the author name, so in "Ann > Bo hi" the dimmed part runs from 4
                // to 11 and the space after the name is not dimmed.
                contentSpan1.setSpan(new ForegroundColorSpan(AppContext.context.getResources().getColor(R.color.alpha_white_70)),mReplyListBean.getAuthor().getNickName().length()+1,contentSpan1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Bolds the author name plus the following space, 0 to 4 in the example.
                contentSpan1.setSpan(new StyleSpan(Typeface.BOLD),0,mReplyListBean.getAuthor().getNickName().length()+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTextViewNickAndComment.setText(contentSpan1);
                mTextViewNickAndComment.setMovementMethod(LinkMovementMethod.getInstance());

                mTextViewMsg1.setText(MessageFormat.format("{0} · 回复", TimeUtils.formatTime(TimeUtils.toDate(mReplyListBean.getTime()))));

                ImageLoader.load(AppContext.context, true,mReplyListBean.getAuthor().getAvatar(), mImageAvatar1);

                // Wraps width and fills height, with a left indent of comment_margin_2 and a top
                // gap of comment_margin below the previous row.
                LinearLayout.LayoutParams mViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mViewLayoutParams.setMargins((int)AppContext.context.getResources().getDimension(R.dimen.comment_margin_2),(int)AppContext.context.getResources().getDimension(R.dimen.comment_margin),0, 0);
                mView.setLayoutParams(mViewLayoutParams);
                holder.mLayoutComment.addView(mView);
                // Each lambda captures its own loop bean, so every nested avatar opens its own
                // author's profile.
                mImageAvatar1.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    Router.openUserProfileById(mReplyListBean.getAuthor().getUid());
                });
                // Reports the outer row's position with the reply bean and this model, so the
                // presenter knows which top-level comment holds the reply.
                mTextViewMsg1.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    ((CommentPresenterImpl) presenter).onItemSecondLevelReplyClicked(holder.getAdapterPosition(),mReplyListBean,this);
                });
            }
        }
    }


    /**
     * Each holder is built through the ViewHolder constructor, which binds its views with
     * ButterKnife.
     */
    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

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

        /**
         * ButterKnife.bind fills the five annotated fields from itemView and throws if any id is
         * missing.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item_comment_2 must contain all five ids the ViewHolder binds.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_comment_2;
    }

    @NonNull
    public CommentEntity.ListBean getListBean() {
        return listBean;
    }
}
