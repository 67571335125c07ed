/*
 * Retrofit description of the visitor-switch endpoint: a form-encoded POST whose only field,
 * switch, carries an integer state.
 */
package com.pelrotia.pott.core.visit.fragment.setting.http;

import com.app.base.http.HttpResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VisitSettingApi {

    @FormUrlEncoded
    @POST("/v1/user/visitor/setVisitorSwitch")
    Flowable<HttpResponse<Object>> setVisitEnable(@Field("switch") int state);
}
