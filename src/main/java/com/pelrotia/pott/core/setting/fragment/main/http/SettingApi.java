package com.pelrotia.pott.core.setting.fragment.main.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity.TopicEntity;
import com.pelrotia.pott.core.setting.fragment.main.entity.BlackListEntity;
import com.pelrotia.pott.core.setting.fragment.main.entity.LogoutTipInfoData;
import com.pelrotia.pott.core.setting.fragment.main.entity.PicEntity;
import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import i.a.f_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SettingApi {

    /**
     * type picks the push switch and value gives its new state, both sent as integer form fields.
     */
    @FormUrlEncoded
    @POST("/v1/notify/push/setPushSwitch")
    f_2<DataResponse<BaseResponse>> updatePushSwitch(
            @Field("type") int type, @Field("value") int value);


    /**
     * Sent as a POST with an empty body, because this call has no fields.
     */
    @POST("/v1/feed/switch/list")
    f_2<DataResponse<PicEntity>> getPicSwitch();

    @FormUrlEncoded
    @POST("/v1/feed/switch/setSwitch")
    f_2<DataResponse<BaseResponse>> updatePicSwitch(
            @Field("type") int type, @Field("value") int value);

    @FormUrlEncoded
    @POST("/v1/account/delete/baseInfo")
    f_2<DataResponse<LogoutTipInfoData>> getLogoutTipInfoData(@Field("fr") String fr);

    @FormUrlEncoded
    @POST("/v1/feed/like/likeImages")
    f_2<DataResponse<CommonDataEntity>> loadMyLikePhotoData(
            @Field("fr") String fr,
            @Field("page") int page,
            @Field("type") String type);

    /**
     * Paged by the start field, the same way as loadBlackListData.
     */
    @FormUrlEncoded
    @POST("/v1/label/user/joinList")
    f_2<DataResponse<TopicEntity>> getTopicList(
            @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/relation/black/list")
    f_2<DataResponse<BlackListEntity>> loadBlackListData(
            @Field("start") int start,
            @Field("t_uid") String uid);

    /**
     * Sends the mobile number, country code and verification code together in a single request.
     */
    @FormUrlEncoded
    @POST("/v1/account/delete/index")
    f_2<DataResponse<SettingEntity>> logoutAccount(
            @Field("mobile") String mobile,
            @Field("countryCode") String code,
            @Field("verifyCode") String verifyCode
    );

    /**
     * The only GET here. It has no parameters.
     */
    @GET("/v1/account/login/logout")
    f_2<DataResponse<SettingEntity>> quitLogin();

    @FormUrlEncoded
    @POST("/v1/account/profile/modifyUserMobile")
    f_2<DataResponse<BaseResponse>> modifyUserMobile(
            @Field("mobile") String mobile,
            @Field("countryCode") String countryCode,
            @Field("verifyCode") String verifyCode);

    /**
     * Sends only the mobile number and country code, with no verification code, unlike
     * modifyUserMobile.
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/modifyMobileCheckPhone")
    f_2<DataResponse<BaseResponse>> modifyMobileCheckPhone(
            @Field("mobile") String mobile,
            @Field("countryCode") String countryCode);
}
