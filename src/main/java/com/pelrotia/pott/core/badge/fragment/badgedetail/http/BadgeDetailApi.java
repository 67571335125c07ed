package com.pelrotia.pott.core.badge.fragment.badgedetail.http;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Badge detail: marks a badge as seen, so its popup is not shown again.
 */
public interface BadgeDetailApi {

    @FormUrlEncoded
    @POST("/v1/badge/list/upload")
    Flowable<DataResponse<BaseResponse>> uploadRead(@Field("badgeId") String badgeId);
}
