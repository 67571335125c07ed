/*
 * Retrofit interface that declares three form-encoded POST endpoints, each returning an RxJava
 * Flowable of a DataResponse wrapper. The two user recommendation calls send a start value with
 * latitude and longitude, and the load-more call adds a topic field. The feed list call sends only
 * start.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendForUApi {

    /**
     * @param start 游标id
     * @param lat 定位纬度
     * @param lng 定位经度
     */
    @POST("/v1/user/recommendV2/list")
    @FormUrlEncoded
    Flowable<DataResponse<CommonRecUserEntity>> getRecommendForUList(
            @Field("start") int start,
            @Field("lat") double lat,
            @Field("lng") double lng);

    /**
     * 游标加载更多
     */
    @POST("/v1/user/recommendV2/loadMore")
    @FormUrlEncoded
    Flowable<DataResponse<CommonRecUserEntity>> getHorizontalDragLoadMoreList(
            @Field("start") int start,
            @Field("lat") double lat,
            @Field("lng") double lng, @Field("topic")String topic);

    /**
     * Unlike the two user calls, this one sends no location and is typed to CommonDataEntity
     * instead of CommonRecUserEntity.
     */
    @POST("/v1/notify/recommend/feedList")
    @FormUrlEncoded
    Flowable<DataResponse<CommonDataEntity>> getTodayRecommendList(
            @Field("start") int start);
}
