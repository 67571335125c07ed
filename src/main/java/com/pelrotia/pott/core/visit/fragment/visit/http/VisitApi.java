/*
 * Retrofit declaration of the visitor-list call: a form-encoded POST whose start field is the
 * offset, returning a Flowable of the wrapped VisitEntity page.
 */
package com.pelrotia.pott.core.visit.fragment.visit.http;

import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VisitApi {
    @FormUrlEncoded
    @POST("/v1/user/visitor/visitorList")
    Flowable<HttpResponse<VisitEntity>> getVisitList(@Field("start") int start);
}
