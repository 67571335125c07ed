/*
 * Fetches one more page of recommended users for a key by delegating to the GetMoreApi service
 * that CommonUtils.createCachedService builds. The Flowable is returned without being subscribed,
 * and the presenter subscribes to it.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.getmore.repository;

import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.getmore.GetMoreContract;
import com.pelrotia.pott.core.search.fragment.findfriend.getmore.http.GetMoreApi;

import app.util.CommonUtils;

import io.reactivex.Flowable;

public class GetMoreRepositoryImpl implements GetMoreContract.Repository {

    @Override
    public Flowable<HttpResponse<RecommendUserEntity>> getMoreRecommendList(String key) {
        return CommonUtils.createCachedService(GetMoreApi.class).getMoreRecommendList(key);
    }
}
