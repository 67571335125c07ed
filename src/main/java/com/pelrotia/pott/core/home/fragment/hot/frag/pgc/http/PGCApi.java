/*
 * Retrofit interface declaring three form-encoded POST calls: an item list, an item detail and a
 * comment list. Each call returns a Flowable of a DataResponse wrapping the matching entity, and
 * the request is sent when that Flowable is subscribed.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.http;

import com.pelrotia.pott.core.comment.refactor.entity.CommentEntity;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PGCApi {

    /**
     * The int start is the only form field this request sends.
     */
    @FormUrlEncoded
    @POST("/v1/inventory/pgc/list")
    Flowable<DataResponse<PGCEntity>> getPGCList(@Field("start") int start);

    /**
     * The coordinates go out as float form fields next to the pid, so they carry only float
     * precision.
     */
    @FormUrlEncoded
    @POST("/v1/inventory/pgc/detail")
    Flowable<DataResponse<DailyRecommendEntity>> getDailyRecommendDetail(@Field("pid") String pid,
                                                                    @Field("lat") float lat,
                                                                    @Field("lng") float lng);
    @FormUrlEncoded
    @POST("/v1/inventory/comment/list")
    Flowable<DataResponse<CommentEntity>> loadCommentDataList(@Field("pid") String pid, @Field("start") int start);
}
