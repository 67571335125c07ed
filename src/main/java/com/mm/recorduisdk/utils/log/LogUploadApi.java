/*
 * Retrofit declaration of a form-encoded POST that sends log text in the "logs" field and emits
 * the wrapped response as a Flowable.
 */
package com.mm.recorduisdk.utils.log;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogUploadApi {

    @POST("/v1/log/common/client")
    @FormUrlEncoded
    Flowable<DataResponse<BaseResponse>> uploadLog(@Field("logs") String logs);
}
