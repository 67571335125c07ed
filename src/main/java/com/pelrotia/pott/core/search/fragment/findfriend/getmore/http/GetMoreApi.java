/*
 * Declares a Retrofit POST to /v1/user/recommend/getMore that form-encodes the key argument and
 * emits one RecommendUserEntity wrapped in HttpResponse through a Flowable.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.getmore.http;

import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetMoreApi {
    @FormUrlEncoded
    @POST("/v1/user/recommend/getMore")
    Flowable<HttpResponse<RecommendUserEntity>> getMoreRecommendList(@Field("key") String key);//获取更多推荐用户
}
