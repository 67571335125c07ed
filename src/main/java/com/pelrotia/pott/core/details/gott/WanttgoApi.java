/*
 * Declares the HTTP endpoints for the screen's mark lists, header and map markers as a Retrofit
 * service. Every POST call is form-url-encoded, so each @Field parameter becomes a named field in
 * the request body. The single GET call takes no parameters. Each path begins with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any base path. Every response is
 * parsed into a DataResponse around an entity type.
 */
package com.pelrotia.pott.core.details.gott;

import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface WanttgoApi {
    /**
     * 获取标记列表信息
     */
    @FormUrlEncoded
    @POST("/v1/feed/mark/list")
    Flowable<DataResponse<MarkDetailEntity>> getMarkDetail(@Field("type") int colledType, @Field("sort") int sort, @Field("lat") float lat, @Field("lng") float lng, @Field("page") int page);

    /**
     * 根据国家和城市获取对应的标记列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/mark/markListByCity")
    Flowable<DataResponse<MarkDetailEntity>> getMarkCity(@Field("sort") int sort, @Field("lat") float lat, @Field("lng") float lng, @Field("city") String city, @Field("country") String country);

    /**
     * 获取国家列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/mark/countryList")
    Flowable<DataResponse<MarkDetailEntity>> getMarkCountryList(@Field("country") String country, @Field("sort") int sort, @Field("lat") float lat, @Field("lng") float lng);

    /**
     * 获取国家城市
     */
    @FormUrlEncoded
    @POST("/v1/feed/mark/countryCities")
    Flowable<DataResponse<MarkDetailEntity>> getMarkCountryCity(@Field("country") String country, @Field("sort") int sort, @Field("lat") float lat, @Field("lng") float lng);

    /**
     * 获取头部信息
     */
    @GET("/v1/feed/mark/headInfo3")
    Flowable<DataResponse<HeadInfo>> getHeadInfo();

    /**
     * 获取标记信息
     */
    @FormUrlEncoded
    @POST("/v1/homepage/mapV2/userUploadAndMarkDistinctData")
    Flowable<DataResponse<MapGoneDataEntity>> getMapMarker(@Field("lat") String lat, @Field("lng") String lng, @Field("level") int level);

}
