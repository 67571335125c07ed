/*
 * Loads recommended feeds related to one feed and appends them as LabelDescFeedModel items with
 * the emoji bar, divider and comment helper set. initDataByRecommend stores the parameters,
 * disables refresh and starts a depth-0 load. Load-more uses depth 1 while isRemain holds. If a
 * depth-0 load leaves the adapter with fewer than three items, exactly one extra depth-1 load
 * follows, so a sparse first page is topped up without recursion.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.http.common.ObservableUtil;
import app.details.feed.item.LabelDescFeedModel;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import java.util.List;

public class RelativeRecommendDetailPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    public String feedId;
    public int tabType;
    public String recommendCity;


    public void initDataByRecommend(String feedId, int tabType,String recommendCity) {
        this.feedId = feedId;
        this.tabType = tabType;
        this.recommendCity = recommendCity;
        superSwipeRefreshLayout.setRefreshEnable(false);
        // Depth 0 marks the initial load, which is the only load allowed to chain another.
        loadRelatedRecommendData(0, tabType);
    }


    private void loadRelatedRecommendData(int depth, int tabType) {

        // The city passes through CommonUtils.nullToEmptyString before the request is sent.
        ObservableUtil.subscribe(ObservableUtil.instance.getRelatedRecommend(feedId, tabType, CommonUtils.nullToEmptyString(recommendCity)),

                new BaseSubscriber<DataResponse<CommonDataEntity>>(null) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onSuccess(DataResponse<CommonDataEntity> recommendEntityDataResponse) {
                        CommonDataEntity data = recommendEntityDataResponse.data;
                        // An absent or empty page returns before isRemain, firstPlay or the top-up
                        // check run.
                        if (data == null || CommonUtils.isEmptyList(data.getList())) return;
                        isRemain = data.is_remain();

                        List<CommonDataEntity.ListBean> listBeans = data.getList();

                        for (int i = 0; i < listBeans.size(); i++) {
                            CommonDataEntity.ListBean listBean = listBeans.get(i);

                            // Entries for the feed that is already open are skipped.
                            if (isTheSameFeed(listBean.getFeedid())) continue;
                            LabelDescFeedModel feedModel = new LabelDescFeedModel(listBean);
                            feedModel.hideTime = hideDetailTime;
                            feedModel.showEmojiBar = true;
                            feedModel.setDividerVisible(true);
                            // Only the server's first entry on each page shows its label. If that
                            // entry is skipped as the current feed, no item on that page shows a
                            // label.
                            feedModel.setLabelVisible(i == 0);
                            feedModel.setCommentHelper(commentShortcutHelper);
                            feedModel.presenter = RelativeRecommendDetailPresenterImpl.this;
                            addItemDetailModel(feedModel);
                        }

                        firstPlay(0);
                        // a short first page triggers one extra load
                        if (adapter.items.size() < 3 && isRemain && depth == 0) {
                            // Depth 1 stops further chaining. For example, 2 items after the first
                            // page with more remaining gives exactly one extra request, whatever
                            // that request returns.
                            loadRelatedRecommendData(1, tabType);
                        }

                    }
                });
    }


    @Override
    public void notifyPull() {

    }

    @Override
    public void notifyLoadMore() {

        // Every later page loads at depth 1, so load-more never triggers the short-page top-up.
        if (!isRemain) return;
        loadRelatedRecommendData(1, tabType);
    }
}
