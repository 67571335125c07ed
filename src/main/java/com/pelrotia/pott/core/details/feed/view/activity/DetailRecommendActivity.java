/*
 * Opens the recommended feed detail list. It hands the base activity's data and position to the
 * presenter, with no exposure source.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailRecommendPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

public class DetailRecommendActivity extends BaseFeedFlowDetailsActivity<DetailRecommendPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        presenter.initDataAndType(commonData,position, FeedExposureEntity.Source.NONE);
    }
}
