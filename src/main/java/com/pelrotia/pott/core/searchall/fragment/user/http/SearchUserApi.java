/*
 * Declares one form-encoded POST that sends the keyword as content and the offset as start, and
 * returns a page of matched users.
 */
package com.pelrotia.pott.core.searchall.fragment.user.http;

import com.pelrotia.pott.core.searchall.entity.SearchUserEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * User search of the search-all screen.
 */
public interface SearchUserApi {

    @FormUrlEncoded
    @POST("/v1/account/search/user")
    Flowable<DataResponse<SearchUserEntity>> getSearchedUser(@Field("content") String content, @Field("start") int start);
}
