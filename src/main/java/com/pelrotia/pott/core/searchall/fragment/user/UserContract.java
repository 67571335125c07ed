package com.pelrotia.pott.core.searchall.fragment.user;

import com.pelrotia.pott.core.searchall.entity.SearchUserEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * The user tab of the search results.
 */
public interface UserContract {

    interface Repository {
        Flowable<DataResponse<SearchUserEntity>> searchUser(String keyword, int pageNumber);
    }
}
