/*
 * Loads nearby recommendations for one feed into the detail list. initDataByRecommendLocal stores
 * the feed id, turns off swipe refresh and loads offset 0; load-mores ask from the adapter's item
 * count. Each non-empty page updates nextStart and isRemain, appends FeedDetailModels marked with
 * the DISCOVER exposure source, and calls firstPlay(0).
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.http.common.ObservableUtil;
import app.http.common.DetailActivityType;
import app.details.feed.item.FeedDetailModel;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

/**
 * 作用：
 * 本地一家推荐
 */
public class DetailRecommendLocalPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String feedId;

    @Override
    public void notifyLoadMore() {
        loadLocalRecommendData(adapter.getItemCount());
    }

    @Override
    public void notifyPull() {
        loadLocalRecommendData(0);
    }

    /**
     * 获取附近推荐
     */
    private void loadLocalRecommendData(final int offset) {
        ObservableUtil.subscribe(ObservableUtil.instance.getRecommendLocal(offset, feedId), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object response) {
                DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                // An empty or null page leaves nextStart, isRemain and the list as they were.
                if (data.data == null || CommonUtils.isEmptyList(data.data.getList())) {
                    return;
                }
                nextStart = data.data.getNext_start();
                isRemain = data.data.is_remain();
                for (int i = 0; i < data.data.getList().size(); i++) {
                    CommonDataEntity.ListBean listBean = data.data.getList().get(i);
                    // Entries for which isTheSameFeed returns true are skipped; the next load-more
                    // offset counts only rows that were added.
                    if (!isTheSameFeed(listBean.getFeedid())) {
                        FeedDetailModel feedDetailModel = new FeedDetailModel(listBean);
                        feedDetailModel.hideTime = hideDetailTime;
                        feedDetailModel.presenter = DetailRecommendLocalPresenterImpl.this;
                        feedDetailModel.exposureSource = FeedExposureEntity.Source.DISCOVER;
                        addItemDetailModel(feedDetailModel);
                    }
                }
                firstPlay(0);
            }
        });
    }

    /**
     * 获取推荐的信息，填充数据
     */
    public void initDataByRecommendLocal(DetailActivityType typeParam, String feedId) {
        this.feedId = feedId;
        // Swipe refresh is turned off before the first load; notifyPull is still wired to reload
        // from offset 0.
        superSwipeRefreshLayout.setRefreshEnable(false);
        loadLocalRecommendData(0);
    }
}
