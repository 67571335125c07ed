package com.pelrotia.pott.core.searchall.fragment.location.http;

import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for location search. Both post keyword, lat, lng and start as form fields and
 * return the response wrapped in Flowable.
 */
public interface LocationApi {

    /**
     * 搜索地点
     */
    @FormUrlEncoded
    @POST("/v1/search/poi/result")
    Flowable<DataResponse<SearchLocationEntity>> getSearchLocation(
            @Field("keyword") String keyWord,
            @Field("lat") float lat,
            @Field("lng") float lng,
            @Field("start") int start
    );

    /**
     * 综合搜索
     */
    @FormUrlEncoded
    @POST("/v1/search/complex/result")
    Flowable<DataResponse<SearchAllEntity>> getSearchAll(
            @Field("keyword") String keyWord,
            @Field("lat") float lat,
            @Field("lng") float lng,
            @Field("start") int start
    );

}
