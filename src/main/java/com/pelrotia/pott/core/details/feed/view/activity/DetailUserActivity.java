package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailUserPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;
import app.filter.ui.ViewUtil;

/**
 * 个人主页动态详情
 */
public class DetailUserActivity extends BaseFeedFlowDetailsActivity<DetailUserPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        // hideDetailTime defaults to false, and both ids are null when the caller leaves them out.
        boolean hideDetailTime = getIntent().getBooleanExtra("hideDetailTime", false);
        String authorUid = getIntent().getStringExtra("t_uid");
        String uid = getIntent().getStringExtra("uid");

        presenter.initDataByUser(uid, authorUid, commonData, position, hideDetailTime);

        // This is popped as PROFILE in onDestroy, so keep the pushed and popped sources equal.
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.PROFILE);

        presenter.getFeedExposureHelper()
                .bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.PROFILE);

        // The new-task entry is hidden whenever isOtherUser reports the author as someone else.
        if (ViewUtil.isOtherUser(authorUid)) {
            rlNewTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.PROFILE);
    }
}
