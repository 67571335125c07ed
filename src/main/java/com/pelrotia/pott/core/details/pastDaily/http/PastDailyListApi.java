/*
 * Retrofit endpoint for the past daily list: a form-encoded POST that sends the start offset as
 * the "start" form field and returns the wrapped page as a Flowable.
 */
package com.pelrotia.pott.core.details.pastDaily.http;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PastDailyListApi {
    @FormUrlEncoded
    @POST("/v1/inventory/pgc/historyList")
    Flowable<DataResponse<PGCEntity>> loadPastDailyListData(@Field("start") int start);
}
