/*
 * A screen for one daily recommendation. start puts the pid in the intent, and initData asks the
 * presenter for the detail with the current position. When the detail arrives, the callback stores
 * the pid for later sends, fills the bar's counts and checks video exposure. Sends from the input
 * and comment deletions posted on EventBus then change three things together: the bar's count, the
 * daily's stored commentNum and the comment heading rows. Videos are paused in onPause.
 */
package com.pelrotia.pott.core.daily.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.daily.DailyContract;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MentionEditText;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.comment.input.CommentUtils;
import app.common.album.KeyboardUtils;
import app.common.ui.ActivityView;
import app.daily.pic.DailyRecommendLikeListener;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.AdapterItem;
import app.update.VideoExposureTracker;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One daily recommendation (a curated inventory, opened by the goto_pgc_detail goto with its pid):
 * the presenter's rows (title, pictures, places, users, contributors, comments) over a comment bar
 * with like, comment and share.
 */
public class DailyRecommendActivity extends BaseCommonActivity<DailyRecommendPresenterImpl>
        implements DailyContract.View, ActivityView {
    /**
     * Intent extra key for the pid, read back in initData.
     */
    public static final String KEY_PID = "key_pid";

    public LoadMoreRecyclerView recyclerView;
    public MentionEditText editContent;
    public CommentBarModel commentBar;

    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, DailyRecommendActivity.class).putExtra(KEY_PID, pid);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_recommend;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        editContent = findViewById(R.id.edit_content);
        commentBar = new CommentBarModel();
        // The bar's parts are set before bindData, so that binding works on the input and the
        // layout.
        commentBar.childBar = (LinearLayout) findViewById(R.id.show_key_board_ll);
        commentBar.commentInput = editContent;
        RelativeLayout bar = findViewById(R.id.commentLl);
        commentBar.bindData(commentBar.getViewHolderCreator().create(bar));
        // With no item animator, the frequent notifyModelChanged calls redraw the rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        presenter.initView(recyclerView, this);
        presenter.getAdapter().recyclerView = recyclerView;
        CommentUtils.setupInputView(null, editContent);
        // Registered here and unregistered in onDestroy, so count events reach the screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** A deleted comment of this daily (a level-1 one with its replies) comes off the bar, the heading and the daily's count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        // Example: deleting a comment with two replies in this daily posts -3, which passes this
        // guard; a post of +1, or one for another feed, stops here.
        if (event.getDiffCount() >= 0 || !TextUtils.equals(event.getFeedId(), presenter.pid)) {
            return; // a send raises the counts itself
        }
        // Gets a negative value, so the count on the bar goes down.
        commentBar.incrementCommentNumber(event.getDiffCount());
        presenter.dailyRecommendData.getPgcDetail().setCommentNum(presenter.dailyRecommendData.getPgcDetail().getCommentNum() + event.getDiffCount());
        for (AdapterItem<?> item : presenter.getAdapter().items) {
            if (item instanceof DailyCommentModel) {
                presenter.getAdapter().notifyModelChanged(item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        // Turned into a count event so that it goes through the same feed and sign checks.
        updateCommentCountUI(new UpdateCommentCountEvent(event.getFeedId(), event.getDiffCount()));
    }

    @Override
    public void initListeners() {
        // The pid and counts come with the detail; like, comment and share act on them after that.
        presenter.setCallback(entity -> {
            // Later sends carry the pid from the loaded detail.
            presenter.dataHelper.sendData.setPid(entity.getPid());
            commentBar.updateCounts(this, entity.getPgcDetail().isLike(), entity.getPgcDetail().getLikeNum(),
                    entity.getPgcDetail().getCommentNum(), new DailyRecommendLikeListener(this, entity));
            // once its rows are laid out, the clip in view plays (VideoExposureTracker's daily rows)
            recyclerView.post(() -> VideoExposureTracker.Holder.INSTANCE.trackInvisible(recyclerView, presenter.getAdapter()));
        });
        commentBar.holder.imageShare.setOnClickListener(v -> presenter.handleClickShareDaily());
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        editContent.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions leaves them to the keyboard's default handling.
            if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            // The text is copied before resetCommentInput clears the field, so the send still gets
            // it.
            String content = String.valueOf(editContent.getText());
            // An empty input still uses up the action (returns true) but sends nothing.
            if (!TextUtils.isEmpty(content)) {
                presenter.sendItemComment(false, content, Collections.emptyList());
                CommentUtils.resetCommentInput(editContent, presenter.dataHelper.sendData, true);
                KeyboardUtils.hideKeyboard(editContent);
                commentBar.hideCommentInput();
                commentBar.incrementCommentNumber();
                // the comment heading counts one more on a partial bind (payload branch) and on a full one (the daily's count)
                for (AdapterItem<?> item : presenter.getAdapter().items) {
                    if (item instanceof DailyCommentModel) {
                        presenter.dailyRecommendData.getPgcDetail().setCommentNum(presenter.dailyRecommendData.getPgcDetail().getCommentNum() + 1);
                        presenter.getAdapter().notifyModelChanged(item, content);
                    }
                }
            }
            return true;
        });
    }

    @Override
    public void initData() {
        // The detail request needs the pid extra and the current position, narrowed to float.
        presenter.getDailyRecommendDetail(getIntent().getStringExtra(KEY_PID),
                (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the normal dispatch on every touch, so the bar can react to touches outside
        // the input; the event is still passed on.
        commentBar.handleTouchOutside(this, ev, presenter.dataHelper.sendData);
        return super.dispatchTouchEvent(ev);
    }

    /** The presenter's prompts name whom a reply goes to: they open the input with that hint. */
    @Override
    public void showToast(String toast) {
        commentBar.showCommentInput(toast);
    }

    @Override
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each picture row may hold a playing clip, so each one is paused when the screen leaves
        // the foreground.
        for (AdapterItem<?> item : presenter.getAdapter().items) {
            if (item instanceof DailyPIcModel) {
                ((DailyPIcModel) item).pauseVideo();
            }
        }
    }
}
