/*
 * Declares three Retrofit endpoints used to pick an upload location: a list of countries uploaded
 * to before, a paged country and city search by keyword, and a paged nearby-place search limited
 * to a country and city. Each returns a Flowable of ResponseData, so callers subscribe and read
 * its typed data field.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.http;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;

import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LocationApi {
    @GET("/v1/feed/upload/historyUploadCountry")
    Flowable<ResponseData<HistoryUploadCityEntity>> getUploadHistoryCity();

    /**
     * A form-encoded POST where start is the paging offset, which the presenter fills with the
     * adapter's current item count.
     */
    @POST("/v1/feed/upload/searchCountry")
    @FormUrlEncoded
    Flowable<ResponseData<SearchCityEntity>> getSearchCity(@Field("keyword") String keyword,
                                                      @Field("start") int start);

    @POST("/v1/feed/upload/searchNearBy")
    @FormUrlEncoded
    Flowable<ResponseData<PoiSearchResult>> getPoi(@Field("keyword") String keyword,
                                              @Field("start") int start,
                                              @Field("country") String country,
                                              @Field("city") String city);
}
