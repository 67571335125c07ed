/*
 * Pages recommended photo details: a pull requests offset 0, a load-more continues from the
 * adapter's item count, and getPicDetailByRecommend hands each response to onGetDataSuccess with
 * that offset or each error to onGetDataFailed.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

/**
 * 推荐接口
 */
public class DetailRecommendPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    @Override
    public void notifyLoadMore() {
        getPicDetailByRecommend(adapter.getItemCount());
    }

    @Override
    public void notifyPull() {
        getPicDetailByRecommend(0);
    }


    public void getPicDetailByRecommend(final int offset) {
        // The repository's observable is run through the base class's subscribe, unlike the
        // ObservableUtil.subscribe used by several sibling presenters.
        subscribe(mRepository.getPicDetailByRecommend(offset), new BaseSubscriber(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                onGetDataSuccess(data.data, offset);
            }
        });
    }
}
