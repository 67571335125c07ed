/*
 * Declares the Retrofit endpoints used by the home map. Every call is a form-encoded POST, and
 * each response arrives as an RxJava Flowable wrapping a DataResponse. The calls list task cards
 * for a location, remove one card by id, fetch user upload data for a location and level, and
 * fetch share data for a time value.
 */
package com.pelrotia.pott.core.home.fragment.map.http;

import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardShareEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MapApi {

    @FormUrlEncoded
    @POST("/v1/homepage/task/list")
    Flowable<DataResponse<MapCardDataEntity>> getMapCardData(@Field("lat") double lat, @Field("lng") double lng, @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/homepage/task/removeOne")
    Flowable<DataResponse<BaseResponse>> cancelCard(@Field("id") String id);

    @FormUrlEncoded
    @POST("/v1/homepage/mapV2/userUploadDistinctData")
    Flowable<DataResponse<MapGoneDataEntity>> getMapGoneData(
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("level") String level,
            @Field("jiu") String jiu,
            @Field("t_uid") String t_uid
    );

    @FormUrlEncoded
    @POST("v1/homepage/task/ymdFeedShare")
    Flowable<DataResponse<MapCardShareEntity>> getMapShareData(@Field("time") String time);

}
