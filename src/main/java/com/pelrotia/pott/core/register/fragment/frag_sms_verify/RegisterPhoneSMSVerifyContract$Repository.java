/*
 * Declares the network calls behind phone SMS verification, each returning a Flowable of a
 * DataResponse wrapper. The calls send a text or voice code (with a device id and sign), ask
 * whether a number is registered, check a code in a normal or old-number form, and log in with
 * code, device id and invite code. Results reach the caller only by subscribing to the returned
 * Flowable.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify;

import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.RegisterGetPhoneCodeEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.RegisterPhoneCodeVerifyEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface RegisterPhoneSMSVerifyContract$Repository
        extends BaseModel
{
    Flowable<DataResponse<RegisterGetPhoneCodeEntity>> getPhoneCodeData(String mobile, String countryCode, String deviceId, String sign);
    Flowable<DataResponse<RegisterGetPhoneCodeEntity>> getVoicePhoneCodeData(String mobile, String countryCode, String deviceId, String sign);
    Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> isPhoneRegistered(String mobile, String countryCode);
    Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> verifyPhoneCode(String mobile, String countryCode, String code);
    Flowable<DataResponse<RegisterPhoneCodeVerifyEntity>> verifyPhoneCodeForOldMobile(String mobile, String countryCode, String code);
    Flowable<DataResponse<LoginEntity>> login(String mobile, String countryCode, String code,
                                         String deviceId, String inviteCode);
}
