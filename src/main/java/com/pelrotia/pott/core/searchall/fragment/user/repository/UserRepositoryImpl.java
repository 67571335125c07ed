/*
 * Fetches one page of user search results by creating a cached service for the user search API and
 * returning that call's Flowable.
 */
package com.pelrotia.pott.core.searchall.fragment.user.repository;

import com.pelrotia.pott.core.searchall.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchall.fragment.user.UserContract;
import com.pelrotia.pott.core.searchall.fragment.user.http.SearchUserApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class UserRepositoryImpl implements UserContract.Repository {

    @Override
    public Flowable<DataResponse<SearchUserEntity>> searchUser(String keyword, int pageNumber) {
        // A service is created on every call, and the keyword and page number are passed through
        // unchanged, with no check here for an empty keyword or page range.
        return CommonUtils.createCachedService(SearchUserApi.class)
                .getSearchedUser(keyword, pageNumber);
    }
}
