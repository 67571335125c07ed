/*
 * Serves the "get more" recommendation request by passing the key straight to a GetMoreApi service
 * from CommonUtils.createCachedService and returning its Flowable unchanged.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.getmore.repository;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.GetMoreContract;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.http.GetMoreApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class GetMoreRepositoryImpl implements GetMoreContract.Repository {
    @Override
    public Flowable<DataResponse<RecommendUserEntity>> getMoreRecommendList(String key) {
        // The key is forwarded as is, and no mapping or error handling is added on top of the
        // service's own reply stream.
        return CommonUtils.createCachedService(GetMoreApi.class).getMoreRecommendList(key);
    }
}
