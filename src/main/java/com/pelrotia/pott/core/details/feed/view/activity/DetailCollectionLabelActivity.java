package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailAttentionLabelPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.feed.exposure.ExposureSourceManager;

public class DetailCollectionLabelActivity extends BaseFeedFlowDetailsActivity<DetailAttentionLabelPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        String label = getIntent().getStringExtra("");
        String cursor = getIntent().getStringExtra("time");
        String country = getIntent().getStringExtra("country");
        presenter.getDataByLabel(0, country,label, labelParam, cursor, commonData, position);

        ExposureSourceManager.SingletonHolder.INSTANCE.sources.addLast(FeedExposureEntity.Source.COLLECTION);
        presenter.getFeedExposureHelper().attach(mRv,presenter.getAdapter(),FeedExposureEntity.Source.COLLECTION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExposureSourceManager.SingletonHolder.INSTANCE.popSource(FeedExposureEntity.Source.COLLECTION);
    }
}
