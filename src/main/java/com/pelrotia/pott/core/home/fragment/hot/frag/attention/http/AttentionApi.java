package com.pelrotia.pott.core.home.fragment.hot.frag.attention.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;

import com.pelrotia.pott.core.home.fragment.hot.frag.attention.entity.UserFollowState;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description:关注页面
 */
public interface AttentionApi {


    /**
     * 关注列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/follow/listV2")
    Flowable<DataResponse<CommonDataEntity>> getLike(@Field("start") int startPos);

    /**
     * 查询当前登录用户是否关注了其它用户
     */
    @POST("/v1/relation/follow/checkUserFollowOther")
    Flowable<DataResponse<UserFollowState>> getUserFollowState();


    /**
     * 查询当前登录用户个性化推荐用户数据
     */
    @FormUrlEncoded
    @POST("/v1/user/recommendV2/followFrame")
    Flowable<DataResponse<CommonRecUserEntity>> getFollowTopRecUserData(
            @Field("lat") double lat, @Field("lng") double lng);

    /**
     * 新关注页面接口
     */
    @FormUrlEncoded
    @POST("/v1/user/recommendV2/followFrameRecommendUser")
    Flowable<DataResponse<FollowRecommendUserEntity>> getNewUserFollowRecommendUserData(
            @Field("lat") double lat, @Field("lng") double lng);

}
