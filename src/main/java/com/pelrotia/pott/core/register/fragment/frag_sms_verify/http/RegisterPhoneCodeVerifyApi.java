/*
 * Retrofit definitions of the form-encoded POST calls for the verify step. Each parameter is sent
 * as a form field under the name in its @Field annotation, and each reply is parsed into a
 * DataResponse carrying the named entity.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.http;

import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.RegisterPhoneCodeVerifyEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterPhoneCodeVerifyApi {
    @FormUrlEncoded
    @POST("/v1/account/register/isPhoneRegister")
    Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> isRegistered(@Field("mobile") String mobile,
                                                                   @Field("countryCode") String countryCode);
    /**
     * The SMS code travels in the verifyCode field, while the field named code carries the last
     * argument, which the repository fills with the invite code.
     */
    @FormUrlEncoded
    @POST("/v1/account/login/index")
    Flowable<DataResponse<LoginEntity>> login(@Field("mobile") String mobile,
                                          @Field("countryCode") String countryCode,
                                          @Field("verifyCode") String verifyCode,
                                          @Field("deviceId") String deviceId,
                                          @Field("code") String code);

    @FormUrlEncoded
    @POST("/v1/common/verify/checkPhoneCode")
    Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> verifyPhoneCode(@Field("mobile") String mobile,
                                                                      @Field("countryCode") String countryCode,
                                                                      @Field("verifyCode") String verifyCode);
    /**
     * Posts to the same path as verifyPhoneCode, adding an integer isCheckOldMobile field that the
     * repository sets to 1.
     */
    @FormUrlEncoded
    @POST("/v1/common/verify/checkPhoneCode")
    Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> verifyPhoneCodeForOldMobile(@Field("mobile") String mobile,
                                                                                  @Field("countryCode") String countryCode,
                                                                                  @Field("verifyCode") String verifyCode,
                                                                                  @Field("isCheckOldMobile") int isCheckOldMobile);
}
