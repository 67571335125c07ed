/*
 * Opens a feed detail screen for search header data. The presenter loads feeds for the serialized
 * key bean and the sort string from the intent, plus the inherited commonData and position.
 * Exposure tracking is then bound under SEARCH, which is pushed on SourceStack here and passed to
 * popSource in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailSearchHeaderPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.update.SourceStack;

/**
 * 全搜头部三个动态分离的数据
 */
public class DetailSearchHeaderActivity extends BaseFeedFlowDetailsActivity<DetailSearchHeaderPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        // The cast expects a SearchLocationEntity.ListBean.KeyBean under "key". A missing extra
        // gives null, and a value of another type throws ClassCastException.
        SearchLocationEntity.ListBean.KeyBean searchKeyBean = (SearchLocationEntity.ListBean.KeyBean) getIntent().getSerializableExtra("key");
        String sort = getIntent().getStringExtra("sort");
        presenter.initDataBySearchHeader(searchKeyBean, sort, commonData, position);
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
