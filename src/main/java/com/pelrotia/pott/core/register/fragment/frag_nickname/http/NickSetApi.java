/*
 * Retrofit interface for the two calls on the nickname step of registration. One checks whether a
 * nickname can be registered. The other submits the whole registration as one multipart request.
 * Each call returns a Flowable that emits a DataResponse wrapping the parsed body.
 */
package com.pelrotia.pott.core.register.fragment.frag_nickname.http;

import com.pelrotia.pott.core.register.fragment.frag_nickname.entity.NickCheckEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface NickSetApi {

    /**
     * Sends the nickname as a URL-encoded form field to the name-check endpoint. The response body
     * has no fields, so the caller only learns whether the call succeeded or failed.
     */
    @FormUrlEncoded
    @POST("/v1/account/register/nameCheck")
    Flowable<DataResponse<NickCheckEntity>> getPhoneCode(@Field("nickName") String nickName);


    /**
     * Each text field is a named RequestBody part. The avatar part has no name in its annotation
     * because a MultipartBody.Part already carries its own form name and file name. Retrofit sends
     * the parameters in this order, so callers must pass them in the same positions.
     */
    @Multipart
    @POST("/v1/account/register/index")
    Flowable<DataResponse<LoginEntity>> register(@Part("nickName") RequestBody nickName,
                                                    @Part("gender") RequestBody gender,
                                                    @Part("mobile") RequestBody mobile,
                                                    @Part("countryCode") RequestBody regionCode,
                                                    @Part("verifyCode") RequestBody verifyCode,
                                                    @Part("inviteCode") RequestBody inviteCode,
                                                    @Part("deviceId") RequestBody deviceId,
                                                    @Part MultipartBody.Part avatar,
                                                    @Part("unionid") RequestBody unionid,
                                                    @Part("code") RequestBody wechatCode,
                                                    @Part("adInterestType") RequestBody adInterestType,
                                                    @Part("universeInfo") RequestBody universeInfo
                        );

}
