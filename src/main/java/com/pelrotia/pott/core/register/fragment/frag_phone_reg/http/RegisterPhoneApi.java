/*
 * Declares the Retrofit calls of the phone step. One POST fetches the country code list, and two
 * form-encoded POSTs ask the server to send a verification code to mobile, by SMS or by voice
 * call, with the same four fields.
 */
package com.pelrotia.pott.core.register.fragment.frag_phone_reg.http;

import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.CountryCodeEntity;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.RegisterGetPhoneCodeEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterPhoneApi {

    /**
     * Sends no fields, and the reply is the whole list that the area step keeps.
     */
    @POST("/v1/common/config/countryCode")
    Flowable<DataResponse<CountryCodeEntity>> getCountryCode();

    /**
     * sign is computed by the caller from the same deviceId that is sent here.
     */
    @FormUrlEncoded
    @POST("/v1/common/verify/sendPhoneCode")
    Flowable<DataResponse<RegisterGetPhoneCodeEntity>> getPhoneCode(@Field("mobile") String mobile,
                                                                @Field("countryCode") String countryCode,
                                                                @Field("deviceId") String deviceId,
                                                                @Field("sign") String sign);

    /**
     * Takes the same fields as getPhoneCode, so sign is computed the same way from the deviceId
     * sent here.
     */
    @FormUrlEncoded
    @POST("/v1/common/verify/sendVoiceCode")
    Flowable<DataResponse<RegisterGetPhoneCodeEntity>> getVoicePhoneCode(@Field("mobile") String mobile,
                                                                     @Field("countryCode") String countryCode,
                                                                     @Field("deviceId") String deviceId,
                                                                     @Field("sign") String sign);
}
