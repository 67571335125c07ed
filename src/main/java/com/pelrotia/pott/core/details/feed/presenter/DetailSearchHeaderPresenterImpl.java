/*
 * Shows feed details opened from a search-header result and pages more results for the same key
 * and sort order. initDataBySearchHeader stores the key and sort, disables refresh, and passes the
 * already-loaded entity and the tapped position to initDataAndType with the SEARCH exposure
 * source. Load-more requests the page that starts at the adapter's current item count. It hands a
 * rebuilt CommonDataEntity to onGetDataSuccess.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.CommonUtils;

public class DetailSearchHeaderPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    public SearchLocationEntity.ListBean.KeyBean key;
    public String sort;

    public void initDataBySearchHeader(SearchLocationEntity.ListBean.KeyBean key,String sort,CommonDataEntity dataEntity, int feedPosition) {
        this.key = key;
        this.sort = sort;
        superSwipeRefreshLayout.setRefreshEnable(false);
        initDataAndType(dataEntity, feedPosition, FeedExposureEntity.Source.SEARCH);
    }

    /**
     * Failures go to onGetDataFailed. An absent or empty list returns without calling either
     * handler.
     */
    public void getSearchHeader(SearchLocationEntity.ListBean.KeyBean key,String sort,int start){
        subscribe(mRepository.getSearchHeader(key,sort,start), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                onGetDataFailed(msg);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> r) {
                if (r.data == null || CommonUtils.isEmptyList(r.data.getList())){

                    return ;
                }
                // Only the list and the remain flag are copied into a fresh entity, so no other
                // field of the response data is passed on.
                CommonDataEntity commonDataEntity = new CommonDataEntity();
                commonDataEntity.set_remain(r.data.is_remain());
                commonDataEntity.setList(r.data.getList());
                onGetDataSuccess(commonDataEntity, start);
            }
        });
    }

    @Override
    public void notifyPull() {

    }

    @Override
    public void notifyLoadMore() {
        // The adapter item count is used as the offset. For example, 20 items on screen requests
        // start 20.
        getSearchHeader(key,sort,adapter.getItemCount());
    }
}
