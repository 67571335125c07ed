/*
 * Shows the user's liked photos, starting from the page in the page_num extra, which defaults to
 * 1. It registers MOMENT exposure tracking. It also hides the new-task row, because this entry
 * point does not show it.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailLikePhotosPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;

public class DetailLikePhotosActivity extends BaseFeedFlowDetailsActivity<DetailLikePhotosPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        int pageNum = getIntent().getIntExtra("page_num", 1);
        // page_num defaults to 1 when the intent lacks the extra.
        presenter.initMyLikePhotos(commonData, position, pageNum);

        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.MOMENT);
        presenter.getFeedExposureHelper().bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.MOMENT);

        rlNewTask.setVisibility(View.GONE);
        // VdsAgent is told about the visibility change separately, because setVisibility alone
        // does not report it.
        VdsAgent.onSetViewVisibility(rlNewTask, View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.MOMENT);
    }
}
