/*
 * Retrofit endpoint that POSTs start and total_num as form-encoded fields to the recommend-users
 * path and emits the server reply as a Flowable of ResponseData<RecommendEntity>.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.http;

import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.RecommendEntity;

import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendFriendApi {
    @FormUrlEncoded
    @POST("/v1/relation/recommend/recommendUsersV2")
    Flowable<ResponseData<RecommendEntity>> getRecommendList(@Field("start") int start, @Field("total_num") int totalNum);
}
