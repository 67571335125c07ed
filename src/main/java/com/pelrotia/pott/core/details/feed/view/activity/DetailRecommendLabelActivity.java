/*
 * Opens a feed list recommended under a label. The list type and label parameter come from the
 * intent, the discover source is pushed onto the shared source stack, and exposure tracking is
 * bound to the list. The source is popped in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailRecommendLabelPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;

public class DetailRecommendLabelActivity extends BaseFeedFlowDetailsActivity<DetailRecommendLabelPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        String type = getIntent().getStringExtra("recommendType");
        String labelActivityParam = getIntent().getStringExtra("labelParam");
        presenter.initDataByRecommendLabel(feedId, type, labelActivityParam);
        // Pushed here and popped in onDestroy, so every push made while the activity lives has a
        // matching pop.
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.DISCOVER);
        presenter.getFeedExposureHelper().bind(mRv,
                presenter.getAdapter(),
                FeedExposureEntity.Source.DISCOVER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.DISCOVER);
    }
}
