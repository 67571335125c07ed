/*
 * Loads recommended feeds for a topic label into the detail list, with a label header above the
 * first page. initDataByRecommendLabel stores feedId, recommendType and recommendParams, turns off
 * swipe refresh and asks for cursor 0; load-mores ask from the adapter's item count less any
 * header. The first page replaces commonDataEntity with a copy of the response and shows the label
 * info, later pages are appended to it, and isRemain switches load-more on or off.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.model.LabelHeaderModel;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.http.common.ObservableUtil;
import app.location.label.LabelView;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.CommentSpacerModel;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

/**
 * 话题推荐接口
 */
public class DetailRecommendLabelPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String feedId;
    public String recommendType;
    public String recommendParams;

    @Override
    public void notifyLoadMore() {
        loadLabelRecommendData(adapter.getItemCount());
    }

    @Override
    public void notifyPull() {
        loadLabelRecommendData(0);
    }

    /**
     * 获取推荐话题
     */
    private void loadLabelRecommendData(final int offset) {
        int realCursor = offset;
        // The header row is not a feed item: with a header and 21 adapter items the request cursor
        // is 20. A cursor of 0 is never reduced.
        if (offset != 0 && adapter.getModel(0) instanceof LabelHeaderModel) {
            realCursor = realCursor - 1;
        }
        // 回调中按扣除表头后的位置判断是否为首页
        final int requestCursor = realCursor;
        ObservableUtil.subscribe(ObservableUtil.instance.getRecommendLabel(realCursor, feedId, recommendType, recommendParams), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object response) {
                DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                // An empty or null page returns before isRemain or load-more are touched.
                if (data.data == null || CommonUtils.isEmptyList(data.data.getList())) {
                    return;
                }
                if (requestCursor == 0) {
                    try {
                        commonDataEntity = ImageLoader.deepCopy(data.data);
                    } catch (Exception e) {
                        // If the copy throws, the response object itself is kept.
                        commonDataEntity = data.data;
                    }
                    if (DetailRecommendLabelPresenterImpl.this.mView != null) {
                        DetailRecommendLabelPresenterImpl.this.mView.showLabelInfo(data.data.getLabelInfo());
                    }
                } else {
                    if (commonDataEntity != null) {
                        commonDataEntity.addList(data.data.getList());
                        commonDataEntity.setNext_start(data.data.getNext_start());
                    }
                }
                isRemain = data.data.is_remain();
                CommonDataEntity.LabelInfo labelInfo = data.data.getLabelInfo();
                recyclerView.setEnableLoadMore(isRemain);

                // The header is added before the first page's items, so it comes ahead of them in
                // the adapter.
                if (requestCursor == 0 && data.data.getLabelInfo() != null) {
                    LabelHeaderModel labelHeaderModel = new LabelHeaderModel(data.data.getLabelInfo());
                    labelHeaderModel.presenter = DetailRecommendLabelPresenterImpl.this;
                    adapter.addModel(labelHeaderModel);
                }

                for (int i = 0; i < data.data.getList().size(); i++) {
                    CommonDataEntity.ListBean listBean = data.data.getList().get(i);
                    // Each item gets the label's id, or an empty string when the response has no
                    // label info or its id is null.
                    appendItemLabelDetailModel(listBean, CommonUtils.nullToEmptyString(labelInfo == null ? "" : labelInfo.labelId));
                }

                // When no more pages remain, a 50 dp spacer closes the list.
                if (!isRemain) adapter.addModel(new CommentSpacerModel(ScreenUtils.dpToPx(50.0F)));
            }
        });
    }

    public void initDataByRecommendLabel(String feedId, String recommendType, String recommendParams) {
        superSwipeRefreshLayout.setRefreshEnable(false);
        this.feedId = feedId;
        this.recommendType = recommendType;
        this.recommendParams = recommendParams;
        loadLabelRecommendData(0);
    }

}
