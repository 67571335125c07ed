/*
 * Retrofit service for the find sub-page. It has a form-encoded POST that pages a channel's feed
 * by location, start offset, name, type, city and feed id, and a GET for the banner theme list,
 * each returned as a Flowable.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FindSubApi {

    /**
     * Fields are sent form-encoded, and the "lng" field takes the parameter named lon.
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommendv3/feedListByChannel")
    Flowable<DataResponse<CommonDataEntity>>
    getFeedListByChannel(
            @Field("lat") float lat, // 纬度
            @Field("lng") float lon, // 经度
            @Field("start") int start, // 开始
            @Field("name") String name,
            @Field("type") int type,
            @Field("recommendCity") String city, // 城市
            @Field("feedid") String feedid
    );


    @GET("/v1/activity/banner/themeList")
    Flowable<DataResponse<BannerEntity>> getBanner();
}
