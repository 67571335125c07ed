/*
 * Presenter for the SMS verification screen. Each action builds its request through the
 * repository, adding the device id and, for code requests, a sign, then subscribes with a
 * BaseSubscriber bound to the view. Replies go back by casting the view to
 * RegisterPhoneSMSVerifyFragment and using its widgets or callbacks, so that view type is
 * required. Every handler that touches the view first checks that it is non-null.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.presenter;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.RegisterGetPhoneCodeEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.RegisterPhoneSMSVerifyContract$Presenter;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.LoginEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity.RegisterPhoneCodeVerifyEntity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.repository.RegisterPhoneSMSVerifyRepositoryImpl;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.view.RegisterPhoneSMSVerifyFragment;
import com.pelrotia.pott.framework.Utils;

import app.im.chat.IMReceiveHelper;
import app.log.upload.LogReporter;
import app.model.response.DataResponse;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.flow.presenter.BaseSubscriber;
import phone.verify.contract.PhoneVerifyView;

import app.support.crypto.HashUtils;
import com.pelrotia.pott.R;

public class RegisterPhoneSMSVerifyPresenterImpl
        extends RegisterPhoneSMSVerifyContract$Presenter<RegisterPhoneSMSVerifyRepositoryImpl>
{

    /**
     * MD5-hashes the value with a fixed suffix appended. The code-request methods pass only the
     * device id, so the sign does not cover the mobile number or country code. For example, device
     * id d hashes the string d followed by the suffix.
     */
    private String getSign(String n) {
        return HashUtils.md5(n + "SIGN_SALT_PLACEHOLDER");
    }

    @Override
    public void getPhoneCode(final String mobile, String countryCode)
    {
        final String deviceId = AppUtils.getDeviceId();
        String sign = getSign(deviceId);

        subscribe(mRepository.getPhoneCodeData(mobile, countryCode,deviceId,sign), new BaseSubscriber<DataResponse<RegisterGetPhoneCodeEntity>>(mView) {

            @Override
            public void onSuccess(DataResponse<RegisterGetPhoneCodeEntity> res)
            {
                // Returns early when no view is attached, since the steps below cast mView and
                // reach into its fields.
                if (mView == null) {
                    return;
                }
                // Disable the resend button and start its countdown
                RegisterPhoneSMSVerifyFragment fragment = (RegisterPhoneSMSVerifyFragment) mView;
                fragment.btnResend.setBackgroundResource(R.drawable.shap_guide_cornor_small_gray);
                fragment.btnResend.setClickable(false);
                // The timer starts only after a successful send, so a failed request leaves the
                // resend button as it was.
                fragment.resendTimer.start();
            }

            @Override
            public void onFail(int code, int subErr, String message) {
                // Passes the message and sub-error code to the fragment's onRequestError.
                // super.onFail is not called here.
                if (mView != null) {
                    ((RegisterPhoneSMSVerifyFragment) mView).onRequestError(message, subErr);
                }
            }

        });

    }

    /**
     * This method is not part of the contract, so callers need this implementation type. It builds
     * the same device-id sign as getPhoneCode but never touches the view and only shows toasts.
     */
    public void getVoicePhoneCode(final String mobile, String countryCode)
    {
        final String deviceId = AppUtils.getDeviceId();
        String sign = getSign(deviceId);

        subscribe(mRepository.getVoicePhoneCodeData(mobile, countryCode,deviceId,sign), new BaseSubscriber<DataResponse<RegisterGetPhoneCodeEntity>>(mView) {

            @Override
            public void onSuccess(DataResponse<RegisterGetPhoneCodeEntity> res)
            {
                ToastUtils.showToast("发送成功，请注意接收");
            }

            @Override
            public void onFail(int code, int subErr, String message) {
                // A failure is logged without the mobile number and shown to the user.
                LogReporter.error("TAG_REGISTER","get voice verify code err " +message);
                ToastUtils.showToast(message);
            }

        });

    }

    /**
     * No sign is sent here. The invite code ends up in the form field named code (see the API).
     */
    @Override
    public void login(String mobile, String countryCode, String code, String inviteCode)
    {
        String deviceId = AppUtils.getDeviceId();

        subscribe(mRepository.login(mobile, countryCode,code,deviceId, inviteCode), new BaseSubscriber<DataResponse<LoginEntity>>(mView) {

            @Override
            public void onSuccess(DataResponse<LoginEntity> res)
            {
                if (mView != null){
                    ((RegisterPhoneSMSVerifyFragment)mView).onLoginSuccess(res.data);
                }

                // Runs even when the view is gone, so the chat login follows every successful
                // account login. It is given a null callback, so its outcome is not reported here.
                IMReceiveHelper.HelperHolder.INSTANCE.fetchChatTokenAndLogin((Utils.Callback) null);
            }

            @Override
            public void onFail(int code, int subErr, String message) {
                // Base failure handling runs first, then the follow-up is chosen. Sub-error 40203
                // opens the invitation page, and any other failure shows its message as a toast.
                super.onFail(code, subErr, message);
                if (mView == null) {
                    return;
                }
                if (subErr == 40203) {
                    ((RegisterPhoneSMSVerifyFragment) mView).goToInvitationPage();
                } else {
                    ((RegisterPhoneSMSVerifyFragment) mView).showToast(message);
                }
            }

        });

    }

    @Override
    public void verifyPhoneCode(String mobile, String countryCode, String code)
    {
        subscribe(mRepository.verifyPhoneCode(mobile, countryCode,code), new BaseSubscriber<DataResponse<RegisterPhoneCodeVerifyEntity>>(mView) {

            @Override
            public void onSuccess(DataResponse<RegisterPhoneCodeVerifyEntity> res)
            {
                if (mView != null) {
                    mView.notifyVerifyFailed();
                }
            }

            // Overrides the one-argument onFail, unlike the other handlers here, so only the
            // message is received. It re-enables the code input and shows the message both as a
            // toast and in the tip line.
            @Override
            public void onFail(String message) {
                super.onFail(message);
                if(mView != null){
                    RegisterPhoneSMSVerifyFragment registerPhoneSMSVerifyFragment = (RegisterPhoneSMSVerifyFragment)mView;
                    registerPhoneSMSVerifyFragment.mEditTextPhoneVerify.setEnabled(true);
                    ToastUtils.showToast(message);
                    TextView tvTip = registerPhoneSMSVerifyFragment.tvTip;
                    tvTip.setVisibility(View.VISIBLE);
                    // Tells VdsAgent about the visibility change made on the previous line.
                    VdsAgent.onSetViewVisibility(tvTip, View.VISIBLE);
                    registerPhoneSMSVerifyFragment.tvTip.setText(message);
                }
            }
        });
    }

}
