/*
 * Retrofit interface with one form-encoded POST that sends fr, latitude and longitude as strings
 * and returns the app config as a Flowable.
 */
package com.pelrotia.pott.core.splash.http;

import com.pelrotia.pott.core.splash.entity.AppConfigEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SplashApi {

    @FormUrlEncoded
    @POST("/v1/account/profile/accountInfo")
    Flowable<DataResponse<AppConfigEntity>> loadAppConfigData(@Field("fr") String frid, @Field("lat") String latitude, @Field("lng") String longitude);
}
