/*
 * Shows local hot feeds using parameters taken from Router's cached entity under key 2, not from
 * the intent. It registers NATIVE as the exposure source while open and pops it in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailLocalPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;

import app.update.SourceStack;
import app.common.album.Router;

public class DetailLocalActivity extends BaseFeedFlowDetailsActivity<DetailLocalPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        // The cast throws ClassCastException if a different type is cached under this key.
        LocalListParamBean data = (LocalListParamBean) Router.getCachedEntity(2);
        presenter.initDataByHotLocal(commonData, position, data);

        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.NATIVE);
        presenter.getFeedExposureHelper().bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.NATIVE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.NATIVE);
    }
}
