/*
 * Declares the Retrofit endpoints that the settings screens call: push and feed-image switches,
 * account deletion and logout, liked images, joined topics, the block list, and mobile-number
 * changes. Each method returns a Flowable wrapping a DataResponse, so a request goes out only when
 * the caller subscribes, and the caller chooses the threads. Form-encoded methods send their
 * @Field arguments as the POST body, and quitLogin is the only GET.
 */
package com.pelrotia.pott.core.setting.fragment.main.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity.TopicEntity;
import com.pelrotia.pott.core.setting.fragment.main.entity.BlackListEntity;
import com.pelrotia.pott.core.setting.fragment.main.entity.LogoutTipInfoData;
import com.pelrotia.pott.core.setting.fragment.main.entity.PicEntity;
import com.pelrotia.pott.core.setting.fragment.main.entity.SettingEntity;

import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SettingApi {

    /**
     * Has the same int type and value fields as updatePicSwitch, so the two switch calls differ
     * only in the path they post to.
     */
    @FormUrlEncoded
    @POST("/v1/notify/push/setPushSwitch")
    Flowable<DataResponse<BaseResponse>> updatePushSwitch(
            @Field("type") int type, @Field("value") int value);


    @POST("/v1/feed/switch/list")
    Flowable<DataResponse<PicEntity>> getPicSwitch();

    @FormUrlEncoded
    @POST("/v1/feed/switch/setSwitch")
    Flowable<DataResponse<BaseResponse>> updatePicSwitch(
            @Field("type") int type, @Field("value") int value);

    @FormUrlEncoded
    @POST("/v1/account/delete/baseInfo")
    Flowable<DataResponse<LogoutTipInfoData>> getLogoutTipInfoData(@Field("fr") String fr);

    /**
     * Here type goes out as a String, unlike the int codes of the switch calls.
     */
    @FormUrlEncoded
    @POST("/v1/feed/like/likeImages")
    Flowable<DataResponse<CommonDataEntity>> loadMyLikePhotoData(
            @Field("fr") String fr,
            @Field("page") int page,
            @Field("type") String type);

    /**
     * Pages by a start offset rather than a page number, as loadBlackListData also does.
     */
    @FormUrlEncoded
    @POST("/v1/label/user/joinList")
    Flowable<DataResponse<TopicEntity>> getTopicList(
            @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/relation/black/list")
    Flowable<DataResponse<BlackListEntity>> loadBlackListData(
            @Field("start") int start,
            @Field("t_uid") String uid);

    /**
     * Sends the same mobile, countryCode and verifyCode fields as modifyUserMobile but posts to
     * the account deletion path, and the reply is parsed into SettingEntity, as with quitLogin.
     */
    @FormUrlEncoded
    @POST("/v1/account/delete/index")
    Flowable<DataResponse<SettingEntity>> logoutAccount(
            @Field("mobile") String mobile,
            @Field("countryCode") String code,
            @Field("verifyCode") String verifyCode
    );

    @GET("/v1/account/login/logout")
    Flowable<DataResponse<SettingEntity>> quitLogin();

    @FormUrlEncoded
    @POST("/v1/account/profile/modifyUserMobile")
    Flowable<DataResponse<BaseResponse>> modifyUserMobile(
            @Field("mobile") String mobile,
            @Field("countryCode") String countryCode,
            @Field("verifyCode") String verifyCode);

    /**
     * Sends only the number and country code, with no verifyCode, unlike modifyUserMobile.
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/modifyMobileCheckPhone")
    Flowable<DataResponse<BaseResponse>> modifyMobileCheckPhone(
            @Field("mobile") String mobile,
            @Field("countryCode") String countryCode);
}
