/*
 * Opens a profile feed detail screen reached from a label list. The presenter gets the author id,
 * label id, inherited commonData and position, the hideDetailTime flag and a nextStart offset.
 * Exposure tracking is then bound under PROFILE, which is pushed on SourceStack here and passed to
 * popSource in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailUserLabelPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;

/**
 * 个人主页标签列表进入
 */
public class DetailUserLabelActivity extends BaseFeedFlowDetailsActivity<DetailUserLabelPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();

        boolean hideDetailTime = getIntent().getBooleanExtra("hideDetailTime", false);
        String authorUid = getIntent().getStringExtra("t_uid");
        String labelId = getIntent().getStringExtra("label_id");
        // A missing nextStart extra gives 0, and a missing hideDetailTime extra gives false.
        int loadStart = getIntent().getIntExtra("nextStart", 0);


        presenter.initDataByUser(authorUid, labelId, commonData, position, hideDetailTime, loadStart);

        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.PROFILE);

        presenter.getFeedExposureHelper()
                .bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.PROFILE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.PROFILE);
    }
}
