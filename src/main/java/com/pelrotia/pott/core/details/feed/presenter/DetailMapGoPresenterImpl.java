/*
 * Pages photo details for a map mark given by distinct, country, city, bid and sid. initDataByMap
 * stores these values, turns off swipe refresh and loads the first page through notifyPull;
 * load-mores then ask from the number of non-header rows.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailMapGoPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String t_uid;
    public String country;
    public String city;
    public String distinct;
    public String name;
    public String labelId;
    public String bid;
    public String sid;

    @Override
    public void notifyLoadMore() {
        // Header models are not feed items, so they are subtracted: with 12 adapter items and one
        // header the next request starts at 11.
        getPicDetailByMapMark(adapter.getItemCount() - adapter.getHeaderList().size(), distinct, country, city, bid, sid);
    }

    @Override
    public void notifyPull() {
        getPicDetailByMapMark(0, distinct, country, city, bid, sid);
    }

    public void getPicDetailByMapMark(final int offset, String distinct, String country, String city, String bid, String sid) {
        subscribe(mRepository.getPicDetailByMapMark(distinct, country, city, bid, sid, offset), new BaseSubscriber(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse<CommonDataEntity> data = (DataResponse<CommonDataEntity>) response;
                // Unlike the other detail presenters here, this success call passes two extra
                // arguments, 0 and true.
                onGetDataSuccess(data.data, offset, 0, true);
            }
        });
    }

    public void initDataByMap(String country, String city, String distinct, String bid, String sid) {
        this.country = country;
        this.city = city;
        this.distinct = distinct;
        this.bid = bid;
        this.sid = sid;

        //禁止刷新
        superSwipeRefreshLayout.setRefreshEnable(false);
        // Runs after the fields are set, since notifyPull reads them rather than taking arguments.
        notifyPull();
    }
}
