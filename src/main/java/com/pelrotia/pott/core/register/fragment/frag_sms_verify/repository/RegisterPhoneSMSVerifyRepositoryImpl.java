/*
 * Implements the verification repository by building a service with CommonUtils.createService on
 * every call and returning its Flowable with no operators added. No state is kept between calls.
 * The two code-sending methods use RegisterPhoneApi from the phone registration package, and the
 * check and login methods use RegisterPhoneCodeVerifyApi.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.repository;

import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.RegisterGetPhoneCodeEntity;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.http.RegisterPhoneApi;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.RegisterPhoneSMSVerifyContract$Repository;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.RegisterPhoneCodeVerifyEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.http.RegisterPhoneCodeVerifyApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class RegisterPhoneSMSVerifyRepositoryImpl
        implements RegisterPhoneSMSVerifyContract$Repository {

    @Override
    public Flowable<DataResponse<RegisterGetPhoneCodeEntity>> getPhoneCodeData(String mobile, String countryCode,String deviceId, String sign)
    {
        return CommonUtils.createService(RegisterPhoneApi.class)
                .getPhoneCode(mobile, countryCode, deviceId, sign);
    }

    @Override
    public Flowable<DataResponse<RegisterGetPhoneCodeEntity>> getVoicePhoneCodeData(String mobile, String countryCode,String deviceId, String sign)
    {
        return CommonUtils.createService(RegisterPhoneApi.class)
                .getVoicePhoneCode(mobile, countryCode, deviceId, sign);
    }

    @Override
    public Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> isPhoneRegistered(String mobile, String countryCode)
    {
        return CommonUtils.createService(RegisterPhoneCodeVerifyApi.class)
                .isRegistered(mobile, countryCode);
    }

    /**
     * Arguments pass through in order, so code becomes the verifyCode field and inviteCode the
     * field named code. For example, code "1234" and invite "AB" are sent as verifyCode=1234 and
     * code=AB.
     */
    @Override
    public Flowable<DataResponse<LoginEntity>> login(String mobile, String countryCode, String code,  String deviceId, String inviteCode)
    {
        return CommonUtils.createService(RegisterPhoneCodeVerifyApi.class).login(mobile, countryCode, code, deviceId, inviteCode);
    }

    @Override
    public Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> verifyPhoneCode(String mobile, String countryCode, String code) {
        return CommonUtils.createService(RegisterPhoneCodeVerifyApi.class).verifyPhoneCode(mobile, countryCode, code);
    }

    /**
     * Uses the same endpoint as verifyPhoneCode with isCheckOldMobile fixed at 1. Callers cannot
     * choose another value.
     */
    @Override
    public Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> verifyPhoneCodeForOldMobile(String mobile, String countryCode, String code) {
        return CommonUtils.createService(RegisterPhoneCodeVerifyApi.class).verifyPhoneCodeForOldMobile(mobile, countryCode, code, 1);
    }

}
