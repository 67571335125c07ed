/*
 * Pages the hot local feed described by a LocalListParamBean. initDataByHotLocal keeps the bean in
 * paramBean; a pull then requests offset 0 and a load-more the adapter's item count, and each
 * result or error goes to the base class's onGetDataSuccess or onGetDataFailed.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;

import app.http.common.ObservableUtil;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailLocalPresenterImpl extends BaseDetailPresenterImpl<DetailLocalPresenterImpl> {
    public LocalListParamBean paramBean;

    @Override
    public void notifyLoadMore() {
        doLocalRequest(adapter.getItemCount(), paramBean);
    }

    @Override
    public void notifyPull() {
        doLocalRequest(0, paramBean);
    }

    /**
     * The params are stored first: without an entity, initDataAndType pulls at once and that pull
     * reads them.
     */
    public void initDataByHotLocal(CommonDataEntity commonDataEntity, int position, LocalListParamBean paramBean) {
        this.paramBean = paramBean;
        initDataAndType(commonDataEntity, position, FeedExposureEntity.Source.NATIVE);
    }

    public void doLocalRequest(final int offset, LocalListParamBean paramBean) {
        // With no params nothing is requested, so neither callback runs and the view gets no
        // result or error.
        if(paramBean == null){
            return ;
        }

        ObservableUtil.subscribe(ObservableUtil.instance.getLocalFeed(paramBean, offset), new BaseSubscriber(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                // The result is dropped if the view has gone; onFail has no such check.
                if (DetailLocalPresenterImpl.this.mView != null) {
                    onGetDataSuccess(data.data, offset);
                }
            }
        });
    }

}
