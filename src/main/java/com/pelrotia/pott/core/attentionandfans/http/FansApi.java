package com.pelrotia.pott.core.attentionandfans.http;

import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;

import app.model.response.DataResponse;

import i.a.f_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both endpoints take the target user as t_uid and an offset as start, form-encoded in a POST
 * body.
 */
public interface FansApi {
    @FormUrlEncoded
    @POST("/v1/relation/follow/followList")
    f_2<DataResponse<FansEntity>> getAttention(@Field("t_uid") String uid, @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/relation/follow/funList")
    f_2<DataResponse<FansEntity>> getFans(@Field("t_uid") String uid, @Field("start") int start);
}
