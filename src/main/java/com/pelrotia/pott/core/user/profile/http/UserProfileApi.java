package com.pelrotia.pott.core.user.profile.http;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户主页接口
 */
public interface UserProfileApi {

    /** 获取用户主页基本信息 */
    @FormUrlEncoded
    @POST("/v1/account/profile/get")
    Flowable<DataResponse<UserProfileInfoEntity>>
    getBaseUserProfileInfo(@Field("t_uid") String uid);

    /** 获取用户足迹 */
    @FormUrlEncoded
    @POST("/v1/user/map/mapCityAndCountrySign")
    Flowable<DataResponse<UserGoneCityEntity>>
    getUserGoneCity(@Field("t_uid") String uid,
                    @Field("level") int level,
                    @Field("lng") double lng,
                    @Field("lat") double lat);

    /** 获取用户帖子Feed (按发布时间) */
    @FormUrlEncoded
    @POST("/v1/feed/list/userImages")
    Flowable<DataResponse<UserProfileFeedEntity>>
    getFeedDataByPublishTime(@Field("uid") String uid,
                             @Field("t_uid") String t_uid,
                             @Field("start") int start,
                             @Field("userFeeds") String ids);

    /** 获取用户帖子Feed (按拍摄时间) */
    @FormUrlEncoded
    @POST("/v1/feed/list/userImagesOrderByShootTime")
    Flowable<DataResponse<UserProfileFeedEntity>>
    getFeedDataByShootTime(@Field("t_uid") String t_uid,
                           @Field("start") int start);

    /** 获取用户标签列表 */
    @FormUrlEncoded
    @POST("/v1/user/label/list")
    Flowable<DataResponse<UserProfileFeedEntity>>
    getFeedDataByTag(@Field("start") int start, @Field("t_uid") String t_uid);


    /** 加载标签下的Feed */
    @FormUrlEncoded
    @POST("/v1/user/label/labelFeeds")
    Flowable<DataResponse<UserLabelFeedEntity>>
    loadLabelFeeds(@Field("id") String id, @Field("start") int start, @Field("t_uid") String t_uid);


    /** 个人主页下面推荐 */
    @FormUrlEncoded
    @POST("/v1/user/recommendV2/followRelated")
    Flowable<DataResponse<CommonRecUserEntity>>
    loadRecommendUserData(@Field("lat") double lat, @Field("lng") double lng, @Field("t_uid") String targetUid);
}
