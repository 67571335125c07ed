package com.pelrotia.pott.core.searchuser.acitivity.repository;

import com.pelrotia.pott.core.searchuser.acitivity.SearchContract$Repository;
import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchuser.acitivity.http.SearchApi;

import network.http.api.client.ApiClient;

import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

public class SearchRepositoryImpl implements SearchContract$Repository {
    @Override
    public Flowable<ResponseData<SearchUserEntity>> searchUser(String word, int page) {
        // Delegates straight to SearchApi through ApiClient. Word and page pass through unchanged,
        // so the caller counts the pages.
        return ApiClient.create(SearchApi.class).getSearchedUser(word, page);
    }
}
