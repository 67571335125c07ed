/*
 * Retrofit interface that posts one log string as the form-encoded field logs and emits the
 * wrapped server response as a Flowable.
 */
package com.pelrotia.pott.framework.log;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogUploadApi {

    @FormUrlEncoded
    @POST("/v1/log/common/client")
    Flowable<DataResponse<BaseResponse>> uploadLog(@Field("logs") String logStr);
}
