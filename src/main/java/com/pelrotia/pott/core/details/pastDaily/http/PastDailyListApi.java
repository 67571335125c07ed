package com.pelrotia.pott.core.details.pastDaily.http;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.model.response.DataResponse;

import i.a.f_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PastDailyListApi {
    @FormUrlEncoded
    @POST("/v1/inventory/pgc/historyList")
    f_2<DataResponse<PGCEntity>> loadPastDailyListData(@Field("start") int start);
}
