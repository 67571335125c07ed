/*
 * Shows a location detail feed. The intent's id extra is passed as the latest time cursor, and the
 * sort order is set afterwards. It registers LOCATION exposure tracking, and onDestroy pops that
 * source.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailLocalDetailPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;

public class DetailLocalDetailActivity extends BaseFeedFlowDetailsActivity<DetailLocalDetailPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        String latestTime = getIntent().getStringExtra("id");
        presenter.initDataByLocDetail(latestTime, commonData, position);
        // This runs after the initial load call, unlike the collection screen, which sets the sort
        // before requesting.
        presenter.setSort(getIntent().getStringExtra("sort"));
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.LOCATION);
        presenter.getFeedExposureHelper().bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.LOCATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.LOCATION);
    }
}
