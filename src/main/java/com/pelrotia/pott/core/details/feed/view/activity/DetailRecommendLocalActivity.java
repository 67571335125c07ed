/*
 * Opens the local-recommendation feed list. It shows the city title, loads data for the current
 * feed through the presenter, and registers the discover source for exposure tracking while the
 * activity lives.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailRecommendLocalPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.http.common.DetailActivityType;
import app.update.SourceStack;

public class DetailRecommendLocalActivity extends BaseFeedFlowDetailsActivity<DetailRecommendLocalPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        // The title view is made visible here, and the visibility change is also reported to the
        // tracking agent.
        titleTv.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(titleTv, View.VISIBLE);
        titleTv.setText(getString(R.string.label_city_title));
        presenter.initDataByRecommendLocal(DetailActivityType.RecommendLocal, feedId);
        // Paired with the pop in onDestroy, so the shared source stack returns to its earlier
        // state when the activity closes.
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
