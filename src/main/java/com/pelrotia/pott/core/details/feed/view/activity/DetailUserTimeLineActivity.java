package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailUserTimeLinePresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;
import app.filter.ui.ViewUtil;

/**
 * 个人主页成长轴点击动态
 */
public class DetailUserTimeLineActivity extends BaseFeedFlowDetailsActivity<DetailUserTimeLinePresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        int loadStart = getIntent().getIntExtra("nextStart", 0);
        String authorUid = getIntent().getStringExtra("t_uid");

        // The argument order differs from the other profile screens: commonData comes first and
        // loadStart last, with loadStart defaulting to 0.
        presenter.initProfileTimelineData(commonData, authorUid, position, loadStart);
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.PROFILE);

        presenter.getFeedExposureHelper()
                .bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.PROFILE);

        // The new-task entry is hidden when isOtherUser reports the author as another user.
        if (ViewUtil.isOtherUser(authorUid)) {
            rlNewTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.PROFILE);
    }
}
