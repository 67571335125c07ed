/*
 * Supplies search results by getting a SearchApi from ApiFactory on each call and passing the
 * query and start offset straight to its search endpoint. The request runs when the returned
 * Flowable is subscribed.
 */
package com.pelrotia.pott.core.search.acitivity.repository;

import lib.framework.base.response.ApiResponse;
import lib.net.http.api.factory.ApiFactory;

import com.pelrotia.pott.core.search.acitivity.SearchContract$Repository;
import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.search.acitivity.http.SearchApi;

import io.reactivex.Flowable;

public class SearchRepositoryImpl implements SearchContract$Repository {

    @Override
    public Flowable<ApiResponse<SearchUserEntity>> searchUser(String searching, int next) {
        return ApiFactory.create(SearchApi.class).getSearchedUser(searching, next);
    }
}
