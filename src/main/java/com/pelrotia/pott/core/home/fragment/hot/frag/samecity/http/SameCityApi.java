/*
 * Retrofit interface for the same-city feed request, sent as a form-encoded POST.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.samecity.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 同城
 */

public interface SameCityApi {
    /**
     * The four arguments become the form fields start, case, lng and lat, and the Flowable emits
     * the parsed response.
     */
    @POST("/v1/feed/samecity/list") @FormUrlEncoded
    Flowable<ResponseData<CommonDataEntity>> getNearPic(
            @Field("start") int page,
            @Field("case") String aCase,
            @Field("lng") String mLocationDao,
            @Field("lat") String mLocationDao2);
}
