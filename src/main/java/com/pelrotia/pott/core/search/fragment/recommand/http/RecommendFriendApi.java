/*
 * Retrofit interface that posts a form-encoded start offset and total_num to the recommend-users
 * endpoint and emits the parsed response wrapper as a Flowable.
 */
package com.pelrotia.pott.core.search.fragment.recommand.http;

import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.search.fragment.recommand.entity.RecommendEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendFriendApi {

    @POST("/v1/relation/recommend/recommendUsersV2")
    @FormUrlEncoded
    Flowable<HttpResponse<RecommendEntity>> getRecommendList(@Field("start") int start,
                                                        @Field("total_num") int total_num);
}
