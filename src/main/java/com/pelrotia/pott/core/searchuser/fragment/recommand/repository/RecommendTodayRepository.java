/*
 * Fetches a page of today's recommended feeds through the RecommendForUApi service that
 * CommonUtils.createCachedService supplies.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchuser.fragment.recommand.RecommendTodayContract$Repository;
import com.pelrotia.pott.core.searchuser.fragment.recommand.http.RecommendForUApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * Today's recommended feeds, a page at a time from index.
 */
public class RecommendTodayRepository implements RecommendTodayContract$Repository {

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getTodayRecommendList(int index) {
        // A service is requested on each call, and the index goes to getTodayRecommendList
        // unchanged. The Flowable is returned for the caller to subscribe to.
        return CommonUtils.createCachedService(RecommendForUApi.class).getTodayRecommendList(index);
    }
}
