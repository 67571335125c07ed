/*
 * Shows one feed by the base class's feedId. It pushes DETAIL onto the SourceStack and binds
 * exposure tracking. When it is launched with fromNotify set, it also shows the
 * liked-and-commented notification prompt. onDestroy pops DETAIL again.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailFeedPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;
import app.startup.helper.AppContext;

public class DetailFeedActivity extends BaseFeedFlowDetailsActivity<DetailFeedPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        presenter.getDetailByFeedId(feedId);
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.DETAIL);
        presenter.getFeedExposureHelper().bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.DETAIL);

        // The extra defaults to false, so launches without it never show the prompt.
        if(getIntent().getBooleanExtra("fromNotify",false)){
            AppContext.showNotifyPrompt(this,AppContext.NotifyType.LIKED_AND_COMMENTED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.DETAIL);
    }
}
