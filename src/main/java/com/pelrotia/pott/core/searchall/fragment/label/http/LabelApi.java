/*
 * Retrofit interface with one call. It posts the form fields content and start to the label search
 * path and emits one page wrapped in DataResponse.
 */
package com.pelrotia.pott.core.searchall.fragment.label.http;

import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelMainEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LabelApi {

    @POST("/v1/label/search/searchLabelFilterZeroV2")
    @FormUrlEncoded
    Flowable<DataResponse<SearchLabelMainEntity>> getSearchLabel(@Field("content") String content, @Field("start") int start);


}
