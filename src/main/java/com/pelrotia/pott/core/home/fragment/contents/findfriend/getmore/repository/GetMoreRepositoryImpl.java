/*
 * Builds a GetMoreApi service through CommonUtils.createCachedService and returns its Flowable
 * unchanged. The request goes out only when the presenter's subscribe call subscribes to it.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.repository;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.GetMoreContract;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.http.GetMoreApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class GetMoreRepositoryImpl implements GetMoreContract.Repository {

    @Override
    public Flowable<DataResponse<RecommendUserEntity>> getMoreRecommendList(String key) {
        return CommonUtils.createCachedService(GetMoreApi.class).getMoreRecommendList(key);
    }
}
