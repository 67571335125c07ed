/*
 * Retrofit calls for the set-location step: the cities the user has uploaded from before, a paged
 * keyword search for cities, and a paged keyword search for places inside one country and city.
 * Each method returns a Flowable of the wrapped response instead of a plain value, and the request
 * is made once it is subscribed.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.http;

import com.app.base.http.HttpResponse;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;

import app.uploadpic.poiselect.entity.PoiSearchResult;
import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SetLocApi {
    @GET("/v1/feed/upload/historyUploadCountry")
    Flowable<HttpResponse<HistoryUploadCityEntity>> getUploadHistoryCity();

    /**
     * start is the paging position; the matching cities come back in a SearchCityEntity.
     */
    @POST("/v1/feed/upload/searchCountry")
    @FormUrlEncoded
    Flowable<HttpResponse<SearchCityEntity>> getSearchCity(@Field("keyword") String keyword,
                                                           @Field("start") int start);

    /**
     * Places here are narrowed by country and city text, not by coordinates as in the nearby-place
     * query; keyword and start page as in the city search.
     */
    @POST("/v1/feed/upload/searchNearBy")
    @FormUrlEncoded
    Flowable<HttpResponse<PoiSearchResult>> getPoi(@Field("keyword") String keyword,
                                                   @Field("start") int start,
                                                   @Field("country") String country,
                                                   @Field("city") String city);
}
