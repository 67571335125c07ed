/*
 * Shows the task feed list with a like-count progress header. It picks the presenter's data source
 * from the fromMark flag, registers the task source on the shared source stack, and binds exposure
 * tracking to the list. The task source is popped from the stack when the activity is destroyed.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailNewTaskPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.util.ScreenUtils;
import app.update.SourceStack;

import java.text.MessageFormat;

public class DetailNewTaskActivity extends BaseFeedFlowDetailsActivity<DetailNewTaskPresenterImpl> {

    /**
     * Chooses the data source and the goal: 5 likes when true, 10 otherwise.
     */
    public boolean fromMark = false;

    @Override
    public void initViews() {
        super.initViews();
        currentLikeNum = getIntent().getIntExtra("likeNum", 0);
        fromMark = getIntent().getBooleanExtra("fromMark", false);
        rlNewTask.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlNewTask, View.VISIBLE);
        updateLikeNum(currentLikeNum);
        if (fromMark) {
            presenter.initDataByNewTaskMask();
        } else {
            presenter.initDataByNewTask();
        }
        // Pushed here and popped in onDestroy, so the stack's top matches the visible list while
        // it lives.
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.TASK);
        presenter.getFeedExposureHelper().bind(mRv,
                presenter.getAdapter(),
                FeedExposureEntity.Source.TASK);
    }

    @Override
    public void setLoading(boolean loading) {
        // Each true raises the shown count by one and each false lowers it, and the header is
        // redrawn after every change.
        if (loading) {
            currentLikeNum += 1;
        } else {
            currentLikeNum -= 1;
        }
        updateLikeNum(currentLikeNum);
    }

    @Override
    public void updateLikeNum(int currentNum) {
        // Example with fromMark set: a count of 3 shows "3/5" and sets the progress to 60; with a
        // goal of 10, the same count gives 30.
        int max = 10;
        if (fromMark) {
            max = 5;
            taskTitle.setText(ScreenUtils.getString(R.string.task_525));
        }
        textLikeNum.setText(MessageFormat.format("{0}/" + max, currentNum));
        progressCircle.setProgressInLimit((float) (currentNum * 100) / max);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.TASK);
    }
}
