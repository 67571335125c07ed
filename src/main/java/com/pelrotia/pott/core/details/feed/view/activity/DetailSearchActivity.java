/*
 * Opens the search feed detail screen. The presenter loads results for the keyword extra together
 * with the inherited commonData and position, and exposure tracking is bound to the list under
 * SEARCH. SEARCH is pushed on SourceStack here and passed to popSource in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailSearchPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;

/**
 * 全搜动态详情页
 */
public class DetailSearchActivity extends BaseFeedFlowDetailsActivity<DetailSearchPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        String keyword = getIntent().getStringExtra("keyword");
        // keyword is null when the intent carries no keyword extra.
        presenter.initDataBySearch(keyword, commonData, position);
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.SEARCH);

        presenter.getFeedExposureHelper()
                .bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.SEARCH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.SEARCH);
    }


}
