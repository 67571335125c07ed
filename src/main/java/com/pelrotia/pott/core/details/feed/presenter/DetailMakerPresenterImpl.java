/*
 * Pages photo details filtered by a user id and a country, city and distinct value. initDataByMark
 * stores these filters and loads offset 0; later pulls restart at 0 and load-mores continue from
 * the adapter's item count, all through getPicDetailByCountryOrCity, which hands each response to
 * the base class.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

public class DetailMakerPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String t_uid;
    public String country;
    public String city;
    public String distinct;
    public String name;
    public String labelId;

    @Override
    public void notifyLoadMore() {
        getPicDetailByCountryOrCity(t_uid, adapter.getItemCount(), country, city, distinct);
    }

    @Override
    public void notifyPull() {
        getPicDetailByCountryOrCity(t_uid, 0, country, city, distinct);
    }

    /**
     * offset is both sent to the repository and passed to onGetDataSuccess, so the base class sees
     * the same position the request used.
     */
    public void getPicDetailByCountryOrCity(String t_uid, final int offset, String country, String city, String distinct) {
        subscribe(mRepository.getPicDetailByCountryOrCity(t_uid, offset, country, city, distinct), new BaseSubscriber(mView) {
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

    public void initDataByMark(String t_uid, String country, String city, String distinct) {
        // Filters are kept in fields so notifyPull and notifyLoadMore repeat the same query.
        this.t_uid = t_uid;
        this.country = country;
        this.city = city;
        this.distinct = distinct;
        getPicDetailByCountryOrCity(t_uid, 0, country, city, distinct);
    }
}
