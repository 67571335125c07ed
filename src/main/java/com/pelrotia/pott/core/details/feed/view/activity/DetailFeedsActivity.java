/*
 * Shows several feeds given as a serialized list of ids, starting at the base class's position. It
 * registers MOMENT as the exposure source while open and pops it in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailFeedSPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;

import java.util.List;

public class DetailFeedsActivity extends BaseFeedFlowDetailsActivity<DetailFeedSPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        // The cast is unchecked. A missing extra yields null, which is passed on to the presenter
        // unchanged.
        List<String> feedIds = (List<String>) getIntent().getSerializableExtra("feedIds");
        presenter.getDetailByFeedIds(feedIds, position);
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.MOMENT);
        presenter.getFeedExposureHelper().bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.MOMENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.MOMENT);
    }
}
