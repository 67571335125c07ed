/*
 * Retrofit endpoints for the find-friend screens, each a form-encoded POST that returns a Flowable
 * of the HttpResponse wrapper. They fetch recommended-user groups, recommended avatars, people the
 * user may know, and new friends.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.http;

import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.searchuser.fragment.findfriend.entity.AvatarEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewFriendApi {

    /**
     * 获取推荐用户
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/list")
    Flowable<HttpResponse<List<RecommendUserEntity>>> getRecommendList(@Field("is_not_first") int isNotFirst);

    /**
     * 获取推荐头像
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/avatars")
    Flowable<HttpResponse<AvatarEntity>> getAvatar(@Field(value = "start") String start);

    /**
     * 可能认识的人
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/specificUsers")
    Flowable<HttpResponse<MayBeRecogEntity>> getMaybeRecognition(@Field(value = "start") String start, @Field(value = "key") String key);

    /**
     * 获取新朋友
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/newFriends")
    Flowable<HttpResponse<MayBeRecogEntity>> getNewFriend(@Field(value = "start") String start);
}
