/*
 * Retrofit interface for the two paged relation lists: each call POSTs a form-encoded body with
 * fields t_uid and start to its own path and yields the wrapped FansEntity as a Flowable.
 */
package com.pelrotia.pott.core.attentionandfans.http;

import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FansApi {
    @FormUrlEncoded
    @POST("/v1/relation/follow/followList")
    Flowable<DataResponse<FansEntity>> getAttention(@Field("t_uid") String uid, @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/relation/follow/funList")
    Flowable<DataResponse<FansEntity>> getFans(@Field("t_uid") String uid, @Field("start") int start);
}
