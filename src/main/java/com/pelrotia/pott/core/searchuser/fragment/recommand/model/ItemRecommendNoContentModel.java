/*
 * Empty-state item for today's recommendations. The constructor binds a holder over the container,
 * sets the tip text and a message with a random number from 15 to 39, and makes the button open a
 * home tab and stop the countdown. startCountDown shows the container and runs a one-second timer
 * toward a target time, writing the remaining time into the time text. When the timer finishes, it
 * asks the presenter to reset. Each start and each button press cancels the previous timer, so at
 * most one timer runs at a time.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.fragment.recommand.presenter.RecommendTodayPresenter;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.jalnovan.main.feature.AppGlobals;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.List;

public class ItemRecommendNoContentModel extends PresenterAdapter<RecommendTodayPresenter, ItemRecommendNoContentModel.ViewHolder> {

    public ViewHolder holder;
    /**
     * Holds the running timer, or null when none runs; cancelCountDown keeps this field in step
     * with the timer.
     */
    public CountDownTimer countDownTimer;
    public ViewGroup container;
    public Activity activity;
    /**
     * Not assigned here; it must be set before a countdown ends, because onFinish calls reset on
     * it.
     */
    public RecommendTodayPresenter recommendPresenter;

    public ItemRecommendNoContentModel(Activity activity, ViewGroup container) {
        // The holder is bound over the container itself, so the container must hold all five
        // required ids.
        holder = new ViewHolder(container);
        this.container = container;

        this.activity = activity;

        holder.textTip.setText("距离明日推荐还有");

        // Math.random() times 25 truncates to 0 through 24, and adding 15 gives 15 through 39.
        int num = (int) (Math.random() * 25) + 15;
        String content = CommonUtils.getFormattedString(R.string.recommend_no_content_tip, new Object[]{num});
        holder.textContent.setText(content);
        holder.textButton.setOnClickListener(v -> {
            Router.openHomeTab(this.activity, 1, AppGlobals.getFindTabPosition((List) null));
            // The timer is stopped after navigating so that it no longer ticks into this view or
            // triggers a reset.
            cancelCountDown();
        });
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_no_content;
    }

    /**
     * time is taken as seconds since the epoch, which is why it is multiplied by 1000 before
     * currentTimeMillis is subtracted.
     */
    public void startCountDown(long time) {
        container.setVisibility(View.VISIBLE);
        // Cancelling first stops an earlier timer from also writing the text and calling reset.
        cancelCountDown();
        // Example: a target one hour ahead gives about 3,600,000 ms, ticking every 1000 ms. A past
        // target gives zero or less, and CountDownTimer then goes straight to onFinish.
        long difference = time * 1000 - System.currentTimeMillis();
        countDownTimer = new CountDownTimer(difference, 1000) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // The remaining milliseconds are formatted before posting, so the posted task only
                // sets text.
                final String countTime = DateUtils.formatTime(millisUntilFinished);
                // 通过主线程Handler更新倒计时文本
                UiThreadPoster.mainHandler.post(() -> {
                    // Skips the update once textTime has been cleared, so a late tick does not
                    // touch a released view.
                    if (holder.textTime != null)
                        holder.textTime.setText(countTime);
                });
            }

            @Override
            public void onFinish() {
                // Nulling the field before reset means a later startCountDown finds no stale
                // timer.
                cancelCountDown();
                recommendPresenter.reset();
            }
        };

        countDownTimer.start();
    }


    /**
     * Does nothing when no timer is running, so it can be called repeatedly.
     */
    public final void cancelCountDown() {
        if (countDownTimer == null)
            return;

        countDownTimer.cancel();
        // Nulling the field makes the next call return early instead of cancelling again.
        countDownTimer = null;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_tip)
        public ImageView imageTip;
        @BindView(R.id.text_tip)
        public MediumSizeTextView textTip;
        @BindView(R.id.text_time)
        public MediumSizeTextView textTime;
        @BindView(R.id.text_content)
        public TextView textContent;
        @BindView(R.id.text_button)
        public TextView textButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
