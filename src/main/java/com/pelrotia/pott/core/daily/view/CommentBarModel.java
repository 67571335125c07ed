/*
 * Drives the comment bar under a daily recommendation: like and comment counts, swapping the bar
 * for a separate input row, and a like animation. bindData stores the holder that every later
 * method reads, so it must run before any count, input or like call. childBar and commentInput are
 * public fields set from outside, and they must be set before the input is shown or hidden. After
 * a like, a LikeNumberTask shows the count again one second later; the next like or unlike cancels
 * that task.
 */
package com.pelrotia.pott.core.daily.view;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.core.comment.refactor.entity.SendCommentData;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;
import com.pelrotia.pott.framework.widget.MarkTextView;
import com.pelrotia.pott.framework.widget.MentionEditText;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.LikeStateImageView;

import app.util.CommonUtils;
import app.common.UiThreadPoster;
import app.ui.presenter.PresenterAdapter;
import app.common.album.KeyboardUtils;
import app.common.album.StringUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.comment.input.CommentUtils;
import app.util.ParseUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;


import java.text.MessageFormat;

/**
 * Description: 评论bar
 */
public class CommentBarModel extends PresenterAdapter<DailyRecommendPresenterImpl, CommentBarModel.ViewHolder> {

    /**
     * Row holding the comment input. It is visible while the bar itself is INVISIBLE, and GONE
     * once the bar returns.
     */
    public LinearLayout childBar;
    public LikeNumberTask pendingLikeTask; //点赞的任务
    public MentionEditText commentInput;
    public CommentBarModel.ViewHolder holder;


    @Override
    public void bindData(@NonNull CommentBarModel.ViewHolder model) {
        super.bindData(model);
        this.holder = model;

        // Both the comment text and the comment icon open the input with the same hint string.
        holder.tvComment.setOnClickListener(v -> showCommentInput(CommonUtils.getString(R.string.daily_recommend_toast)));
        holder.imagePinglun.setOnClickListener(v -> showCommentInput(CommonUtils.getString(R.string.daily_recommend_toast)));
    }

    public void incrementCommentNumber() {
        incrementCommentNumber(1);
    }

    /** Moves the shown count by diff: up for a comment sent, down for one deleted. */
    public void incrementCommentNumber(int diff) {
        // Reads the count back from the shown text rather than keeping a number. Empty text counts
        // as 0, so "" with diff 1 shows 1, and "5" with diff -1 shows 4.
        String commentNum = holder.tvCommentNumber.getText().toString();
        int number = StringUtils.isEmpty(commentNum) ? 0 : ParseUtils.parseInt(commentNum);
        holder.tvCommentNumber.setText(MessageFormat.format("{0}", number + diff));
    }

    public void handleTouchOutside(Activity context, MotionEvent event, SendCommentData data) {
        // Only a touch that CommentUtils judges to be above the edit text closes the input. The
        // input is hidden first, then the touch and the pending comment data are handed to
        // CommentUtils.
        if (CommentUtils.isTouchAboveEditText(context, event)) {
            hideCommentInput();
            CommentUtils.handleOutsideTouch(event, commentInput, data);
        }
    }

    /**
     * 隐藏评论输入框
     */
    public void hideCommentInput() {
        holder.itemView.setVisibility(View.VISIBLE);
        childBar.setVisibility(View.GONE);
    }

    /**
     * 显示评论输入框
     */
    public void showCommentInput(String hint) {
        commentInput.setHint(hint);
        // INVISIBLE, unlike GONE, keeps the bar's space in the layout while the input row is
        // shown. The keyboard is opened only after the row is visible.
        holder.itemView.setVisibility(View.INVISIBLE);
        childBar.setVisibility(View.VISIBLE);
        KeyboardUtils.toggleKeyboard(commentInput, true);
    }

    public void onCancelLikeSuccess(CommonLikeEntity entity) {
        // Shows the server's count at once and turns the heart off. The pending task is cancelled
        // so a delayed like count cannot overwrite this one.
        holder.tvLikeNumber.setText(MessageFormat.format("{0}", entity.getLikeNum()), TextView.BufferType.NORMAL);
        holder.imageHeart.showUnchecked();
        UiThreadPoster.cancel(pendingLikeTask);
    }

    public void onLikeSuccess(Activity activity, CommonLikeEntity entity) {
        // A missing or finishing activity gets no update, since the animation view below is built
        // with the activity as its context.
        if (activity == null || activity.isFinishing()) return;
        UiThreadPoster.cancel(pendingLikeTask);
        int targetLike = entity.getLikeNum();
        holder.tvLikeNumber.setText(MessageFormat.format("{0}", targetLike));

        holder.imageHeart.showCheckedFor("");

        // A new SVGAImageView, sized like the heart, is centred in the like area and plays once.
        // Each successful like adds another such view to rlLike.
        final SVGAImageView svgaImageView = new SVGAImageView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.imageHeart.getWidth(), holder.imageHeart.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        svgaImageView.setLayoutParams(params);
        holder.rlLike.addView(svgaImageView);
        svgaImageView.setLoops(1);

        SVGAParser.Companion.shareParser().decodeFromAssets("feedLike.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                // While the animation plays the count text is hidden, and LikeNumberTask shows it
                // again later. On a parse error nothing is hidden or played.
                holder.tvLikeNumber.setVisibility(View.GONE);
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.stepToFrame(0, true);
            }

            @Override
            public void onError() {

            }
        });
        // Posted with a 1000 ms delay to restore the count. The field keeps the task so a later
        // like or unlike can cancel it.
        pendingLikeTask = new LikeNumberTask(targetLike);
        UiThreadPoster.postDelayed(pendingLikeTask, 1000);

        // A like may finish a badge task, so the kept task state is asked again.
        AppGlobals.pageHelper.refresh();
    }

    /**
     * Delayed step that shows the like count again after the animation. A count of 0 keeps the
     * text GONE; any other count makes it visible, for example likeNum 3 shows "3".
     */
    public class LikeNumberTask implements Runnable {

        public int likeNum;

        public LikeNumberTask(int targetLike) {
            this.likeNum = targetLike;
        }

        @Override
        public void run() {
            holder.tvLikeNumber.setVisibility(likeNum == 0 ? View.GONE : View.VISIBLE);
            holder.tvLikeNumber.setText(MessageFormat.format("{0}", likeNum));
        }
    }

    public void updateCounts(Activity context, boolean liked, int like, int comment,
                             BaseStateImageView.StateImageOperate stateImageOperate) {
        // Formats both numbers with MessageFormat and passes the text to updateCountTexts, so 12
        // likes and 0 comments show "12" and "0".
        updateCountTexts(context, liked, MessageFormat.format("{0}", like),
                MessageFormat.format("{0}", comment), stateImageOperate);
    }

    public void updateCountTexts(Activity context, boolean liked, String like, String comment, BaseStateImageView.StateImageOperate operate) {
        holder.tvLikeNumber.setText(like);
        holder.tvCommentNumber.setText(comment);
        // Sets the heart's liked state with the two icon resources and the given operate callback.
        holder.imageHeart.bind(context, liked, R.mipmap.icon_like, R.mipmap.common_icon_heart_black, operate);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_comment_bar;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<CommentBarModel.ViewHolder> getViewHolderCreator() {
        return CommentBarModel.ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tvComment)
        public TextView tvComment;
        @BindView(R.id.image_heart)
        public LikeStateImageView imageHeart;
        @BindView(R.id.tv_like_number)
        public MarkTextView tvLikeNumber;
        @BindView(R.id.rl_like)
        public RelativeLayout rlLike;
        @BindView(R.id.image_pinglun)
        public ImageView imagePinglun;
        @BindView(R.id.tv_comment_number)
        public MarkTextView tvCommentNumber;
        @BindView(R.id.rl_comment)
        public RelativeLayout rlComment;
        @BindView(R.id.image_share)
        public ImageView imageShare;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
