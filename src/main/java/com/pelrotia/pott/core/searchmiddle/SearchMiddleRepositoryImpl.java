/*
 * Supplies the search presenter's data by calling a SearchMiddleApi service obtained from
 * CommonUtils.createCachedService and returning its Flowable unchanged. Subscription happens in
 * the presenter's subscribe call.
 */
package com.pelrotia.pott.core.searchmiddle;

import com.pelrotia.pott.core.searchmiddle.entity.HotWordBean;
import com.pelrotia.pott.core.searchmiddle.entity.SearchMiddleModel;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class SearchMiddleRepositoryImpl implements SearchMiddleContract.Repository {
    @Override
    public Flowable<DataResponse<SearchMiddleModel>> searchKeyword(String keyword, float lat, float lng, int page) {
        return CommonUtils.createCachedService(SearchMiddleApi.class).getSearchMiddle(keyword, lat, lng, page);
    }

    @Override
    public Flowable<DataResponse<HotWordBean>> getHotWord(float lat, float lng) {
        return CommonUtils.createCachedService(SearchMiddleApi.class).getHotWords(lat, lng);
    }
}
