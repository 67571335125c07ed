/*
 * Declares the repository of the user search tab, which returns one page of users for a keyword
 * and page number as a Flowable.
 */
package com.pelrotia.pott.core.searchall.fragment.user;

import com.pelrotia.pott.core.searchall.entity.SearchUserEntity;

import app.model.response.DataResponse;
import app.platform.framework.mvp.base.BaseRepository;

import io.reactivex.Flowable;

/**
 * The user tab of the search results.
 */
public interface UserContract {

    interface Repository extends BaseRepository {
        Flowable<DataResponse<SearchUserEntity>> searchUser(String keyword, int pageNumber);
    }
}
