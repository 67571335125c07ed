/*
 * Builds a list of feeds recommended for one feed and appends them to the inherited adapter.
 * initDataByRecommend stores the feed id, tab type and city, disables pull-to-refresh and sends
 * the first request. notifyLoadMore repeats the same request only while the last response reported
 * more remaining. Each response drops entries that match the current feed and wraps the rest as
 * LabelDescFeedModel items that share this presenter. Once nothing remains, a 50dp spacer is
 * added.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.http.common.ObservableUtil;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.details.feed.item.LabelDescFeedModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.CommentSpacerModel;

public class DetailRelativeRecommendPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    /**
     * Request parameters are kept from initDataByRecommend so that notifyLoadMore can repeat the
     * call with the same values.
     */
    public String feedId;
    public int tabType;
    public String recommendCity;


    public void initDataByRecommend(String feedId, int tabType,String recommendCity) {
        this.feedId = feedId;
        this.tabType = tabType;
        this.recommendCity = recommendCity;
        // Refresh is disabled here because notifyPull does nothing in this presenter.
        superSwipeRefreshLayout.setRefreshEnable(false);
        loadRelatedRecommendData(recommendCity);
    }


    private void loadRelatedRecommendData(String recommendCity) {
        // The request is subscribed through ObservableUtil with a null view, not through the
        // inherited subscribe with mView.
        ObservableUtil.subscribe(ObservableUtil.instance.getRelatedRecommend(feedId, tabType,recommendCity), new BaseSubscriber<DataResponse<CommonDataEntity>>(null) {

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> recommendEntityDataResponse) {
                // An absent or empty page returns early and leaves isRemain at its previous value.
                if (recommendEntityDataResponse.data == null || CommonUtils.isEmptyList(recommendEntityDataResponse.data.getList()))
                    return;
                isRemain =recommendEntityDataResponse.data.is_remain();

                for (int i = 0; i < recommendEntityDataResponse.data.getList().size(); i++) {
                    CommonDataEntity.ListBean listBean = recommendEntityDataResponse.data.getList().get(i);
                    if (isTheSameFeed(listBean.getFeedid()))
                        continue;
                    LabelDescFeedModel feedModel = new LabelDescFeedModel(listBean);
                    feedModel.hideTime = hideDetailTime;
                    feedModel.presenter = DetailRelativeRecommendPresenterImpl.this;
                    addItemDetailModel(feedModel);
                }
                // When the server reports no further pages, a 50dp spacer closes the list.
                if (!isRemain){
                    adapter.add(new CommentSpacerModel(ScreenUtils.dpToPx(50.0F)));
                }

                // firstPlay(0) runs after every successful non-empty page, not only after the
                // first one.
                firstPlay(0);
            }
        });
    }


    @Override
    public void notifyPull() {

    }

    @Override
    public void notifyLoadMore() {

        // Paging stops once a response has reported is_remain false. Otherwise the stored feedId,
        // tabType and city are sent again with no offset.
        if (!isRemain) return;
        loadRelatedRecommendData(recommendCity);
    }
}
