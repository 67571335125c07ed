/*
 * Declares the Retrofit endpoints for the friend-finding lists. Each is a form-encoded POST whose
 * reply is wrapped in DataResponse and delivered as a Flowable. Three of them page by a start
 * field, while the recommendation list takes an is_not_first flag instead.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.http;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.findfriend.entity.AvatarEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewFriendApi {
    /**
     * 新朋友列表
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/newFriends")
    Flowable<DataResponse<MayBeRecogEntity>> getNewFriend(@Field("start") String lastId);

    /**
     * 可能认识的人
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/specificUsers")
    Flowable<DataResponse<MayBeRecogEntity>> getMaybeRecognition(@Field("start") String lastId, @Field("key") String followStatus);

    //获取推荐马甲列表
    @FormUrlEncoded
    @POST("/v1/user/recommend/avatars")
    Flowable<DataResponse<AvatarEntity>> getAvatar(@Field("start") String start);

    /**
     * 推荐列表
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/listV3")
    Flowable<DataResponse<List<RecommendUserEntity>>> getRecommendList(@Field("is_not_first") int isNotFirst);
}
