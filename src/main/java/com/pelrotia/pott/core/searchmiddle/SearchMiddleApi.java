/*
 * Retrofit declarations for the intermediate search screen: form-encoded POST calls that return
 * Flowable streams of wrapped responses, one for keyword suggestions and one for hot words near a
 * location.
 */
package com.pelrotia.pott.core.searchmiddle;

import com.pelrotia.pott.core.searchmiddle.entity.HotWordBean;
import com.pelrotia.pott.core.searchmiddle.entity.SearchMiddleModel;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both calls send lat and lng as float form fields; the suggestion call also sends the keyword and
 * an integer start value unchanged.
 */
public interface SearchMiddleApi {


    /**
     * 请求全部搜索时的联想数据
     */
    @FormUrlEncoded
    @POST("/v1/search/complex/automaticKeywords")
    Flowable<DataResponse<SearchMiddleModel>> getSearchMiddle(@Field("keyword") String twirl,
                                                         @Field("lat") float latitude, @Field("lng") float longitude, @Field("start") int start);


    /**
     * 请求热点搜索数据
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    @FormUrlEncoded
    @POST("/v1/search/complex/hotWord")
    Flowable<DataResponse<HotWordBean>> getHotWords(@Field("lat") float latitude, @Field("lng") float longitude);
}
