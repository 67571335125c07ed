/*
 * Declares the Retrofit endpoint that loads more recommended users. It sends a form-encoded POST
 * to /v1/user/recommend/getMore with the single field key and returns a Flowable of a DataResponse
 * wrapping a RecommendUserEntity.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.http;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 拿到更多数据的网络请求地址
 */
public interface GetMoreApi {

    @FormUrlEncoded
    @POST("/v1/user/recommend/getMore")
    Flowable<DataResponse<RecommendUserEntity>> getMoreRecommendList(@Field("key") String key);
}
