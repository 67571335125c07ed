package com.pelrotia.pott.core.searchuser.acitivity.repository;

import com.pelrotia.pott.core.searchuser.acitivity.SearchContract$Repository;
import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchuser.acitivity.http.SearchApi;

import app.util.CommonUtils;

import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

public class SearchRepositoryImpl implements SearchContract$Repository {
    @Override
    public Flowable<ResponseData<SearchUserEntity>> searchUser(String word, int page) {
        // Delegates straight to SearchApi through the cached service. Word and page pass through unchanged,
        // so the caller counts the pages.
        return CommonUtils.createCachedService(SearchApi.class).getSearchedUser(word, page);
    }
}
