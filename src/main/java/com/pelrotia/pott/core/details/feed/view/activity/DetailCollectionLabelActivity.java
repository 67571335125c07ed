/*
 * Shows a collection's label feed. It reuses the label presenter but sets the sort order from the
 * intent before the request is issued. It pushes COLLECTION onto the shared SourceStack and binds
 * exposure tracking to the list.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailAttentionLabelPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;

public class DetailCollectionLabelActivity extends BaseFeedFlowDetailsActivity<DetailAttentionLabelPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        String label = getIntent().getStringExtra("id");
        String labelParam = getIntent().getStringExtra("name");
        String cursor = getIntent().getStringExtra("time");
        String country = getIntent().getStringExtra("country");
        presenter.setSort(getIntent().getStringExtra("sort"));
        presenter.getDataByLabel(0, country,label, labelParam, cursor, commonData, position);

        // This push is paired with the popSource of the same constant in onDestroy. Changing one
        // requires changing the other.
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.COLLECTION);
        // Binds exposure tracking to mRv and the presenter's adapter under the same source that
        // was just pushed.
        presenter.getFeedExposureHelper().bind(mRv,presenter.getAdapter(),FeedExposureEntity.Source.COLLECTION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs before the pop, so the source stays on the stack during base
        // teardown.
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.COLLECTION);
    }
}
