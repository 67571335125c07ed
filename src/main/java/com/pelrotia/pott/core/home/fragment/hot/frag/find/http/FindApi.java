/*
 * Retrofit interface for the find page's discovery endpoints; each method sends a form-encoded
 * POST and returns an RxJava Flowable wrapping a DataResponse. One call loads the banner city list
 * for a position, one loads the tab list modelled by FindTabListEntity, and one loads a page of
 * recommended feed data starting at a given offset.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * PackageName : com.pelrotia.pott.core.home.fragment.hot.frag.find.http
 */
public interface FindApi {

    /**
     * Unlike the other two calls, this one takes the coordinates as double.
     */
    @FormUrlEncoded
    @POST("/v1/discovery/banner/cityList")
    Flowable<DataResponse<LocationCityListEntity>> getDiscoveryBannerCityList(@Field("lat") double lat, @Field("lng") double lng);

    @FormUrlEncoded
    @POST("/v1/discovery/banner/list")
    Flowable<DataResponse<FindTabListEntity>> getFindTabList(@Field("lat") float latitude, @Field("lng") float longitude);

    /**
     * start is the paging offset; recommendCity is sent as given.
     */
    @FormUrlEncoded
    @POST("/v1/discovery/feed/recommend")
    Flowable<DataResponse<CommonDataEntity>> getRecommendData(@Field("start") int start,@Field("lat") float latitude,@Field("lng") float longitude,@Field("recommendCity") String recommendCity);
}
