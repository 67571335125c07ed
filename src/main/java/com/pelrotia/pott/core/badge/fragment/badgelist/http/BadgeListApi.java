/*
 * Retrofit interface that posts the type as a form-encoded field to the badge list endpoint and
 * returns the wrapped badge list entity as a Flowable.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist.http;

import com.pelrotia.pott.common.entity.BadgeListEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BadgeListApi {
    @FormUrlEncoded
    @POST("/v1/badge/list/listV3")
    Flowable<DataResponse<BadgeListEntity>> getBadgeList(@Field("type") String type);
}
