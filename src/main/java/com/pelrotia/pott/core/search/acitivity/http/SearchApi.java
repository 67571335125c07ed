/*
 * Declares the Retrofit endpoints for following and unfollowing a user by target uid and for
 * searching users by content text from a start offset. All three are form-encoded POSTs returning
 * a Flowable of an ApiResponse wrapper.
 */
package com.pelrotia.pott.core.search.acitivity.http;

import lib.framework.base.response.ApiResponse;

import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The search call sends its int argument as the "start" form field.
 */
public interface SearchApi {

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("/v1/relation/follow/follow")
    Flowable<ApiResponse<Object>> attention(@Field("t_uid") String toUid);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("/v1/relation/follow/unFollow")
    Flowable<ApiResponse<Object>> cancelAttention(@Field("t_uid") String toUid);

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("/v1/account/search/user")
    Flowable<ApiResponse<SearchUserEntity>> getSearchedUser(@Field("content") String value, @Field("start") int next);

}
