/*
 * Retrofit declarations for the location page's requests: each method posts form-encoded fields
 * and returns a Flowable of DataResponse wrapping one entity type. Coordinates go as two doubles,
 * a city as its name string, and the list calls page with a start offset. The type and sort data
 * is looked up by city alone, with no coordinates.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.http;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityNameEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationHighQualityFeedEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation, and each returned Flowable sends its request only when
 * subscribed, so callers must subscribe for a call to happen.
 */
public interface HomeLocationApi {

    /**
     * 获取周围推荐地点列表
     */
    @FormUrlEncoded
    @POST("/v1/address/recommend/list")
    Flowable<DataResponse<RecommendLocationEntity>> getHomeLocationDataList(
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("city") String city,
            @Field("sort") int sort,
            @Field("type") int type,
            @Field("start") int start);

    /**
     * 获取周围动态列表
     */
    @FormUrlEncoded
    @POST("/v1/discovery/feed/local")
    Flowable<DataResponse<LocationHighQualityFeedEntity>> getFindLocationDataList(
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("city") String city,
            @Field("start") int start);

    /**
     * 获取城市列表接口
     */
    @FormUrlEncoded
    @POST("/v1/address/recommend/cityList")
    Flowable<DataResponse<LocationCityListEntity>> getLocationCityDataList(
            @Field("lat") double lat,
            @Field("lng") double lng);

    /**
     * 获取未开通城市动态数据列表
     */
    @FormUrlEncoded
    @POST("/v1/address/recommend/cityFeed")
    Flowable<DataResponse<LocationHighQualityFeedEntity>> getNotOpenCityDataList(
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("city") String city,
            @Field("isCurrentCity") int isCurrentCity,
            @Field("start") int start);

    /**
     * 获取分类筛选栏
     */
    @FormUrlEncoded
    @POST("/v1/address/recommend/getTypeAndSortByCity")
    Flowable<DataResponse<HomeLocationTypeEntity>> getLocationTypeFilterTabData(
            @Field("city") String city);

    /**
     * Sends only the coordinates and returns a LocationCityNameEntity; unlike the list calls it
     * takes no city, paging or filter field.
     */
    @FormUrlEncoded
    @POST("/v1/address/recommend/currentCity")
    Flowable<DataResponse<LocationCityNameEntity>> getLocationCityName(
            @Field("lat") double lat,
            @Field("lng") double lng
    );
}
