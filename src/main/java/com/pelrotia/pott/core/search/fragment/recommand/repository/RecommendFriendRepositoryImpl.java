/*
 * Supplies the recommended-friends list by passing the page number and page size to a
 * RecommendFriendApi proxy, which it asks ApiFactory for on each call, and returns that call's
 * response stream as is.
 */
package com.pelrotia.pott.core.search.fragment.recommand.repository;

import com.app.base.http.HttpResponse;
import lib.net.client.api.factory.ApiFactory;

import com.pelrotia.pott.core.search.fragment.recommand.RecommendContract$Repository;
import com.pelrotia.pott.core.search.fragment.recommand.entity.RecommendEntity;
import com.pelrotia.pott.core.search.fragment.recommand.http.RecommendFriendApi;

import io.reactivex.Flowable;

public class RecommendFriendRepositoryImpl implements RecommendContract$Repository {
    @Override
    public Flowable<HttpResponse<RecommendEntity>> getRecommendList(int page, int count) {
        return ApiFactory.create(RecommendFriendApi.class).getRecommendList(page, count);
    }

}
