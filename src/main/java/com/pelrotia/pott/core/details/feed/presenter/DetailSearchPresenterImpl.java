/*
 * Shows feed details opened from a keyword search and reloads or pages results for that keyword.
 * initDataBySearch stores the keyword, disables refresh, and seeds the list through
 * initDataAndType with the SEARCH source. getSearchAll turns the SearchAllEntity response into a
 * CommonDataEntity that holds only feedList and isRemain. It then passes that entity to
 * onGetDataSuccess with the requested start.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.CommonUtils;

public class DetailSearchPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {

    public String keyword;

    public void initDataBySearch(String keyword,CommonDataEntity dataEntity, int feedPosition) {
        this.keyword = keyword;
        // Refresh is disabled in the layout, but notifyPull still sends a start-0 request if it is
        // called.
        superSwipeRefreshLayout.setRefreshEnable(false);
        initDataAndType(dataEntity, feedPosition, FeedExposureEntity.Source.SEARCH);
    }

    public void getSearchAll(String keyword,int start){
        subscribe(mRepository.getSearchAll(keyword,start), new BaseSubscriber<DataResponse<SearchAllEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                onGetDataFailed(msg);
            }

            @Override
            public void onSuccess(DataResponse<SearchAllEntity> r) {
                // An absent response or an empty feedList returns without reaching
                // onGetDataSuccess or onGetDataFailed.
                if (r.data == null || CommonUtils.isEmptyList(r.data.feedList)){

                    return ;
                }
                CommonDataEntity commonDataEntity = new CommonDataEntity();
                commonDataEntity.set_remain(r.data.isRemain);
                commonDataEntity.setList(r.data.feedList);
                onGetDataSuccess(commonDataEntity, start);
            }
        });
    }

    @Override
    public void notifyPull() {
        getSearchAll(keyword,0);
    }

    @Override
    public void notifyLoadMore() {
        // The offset equals the number of adapter items. For example, 15 items shown requests
        // start 15.
        getSearchAll(keyword,adapter.getItemCount());
    }
}
