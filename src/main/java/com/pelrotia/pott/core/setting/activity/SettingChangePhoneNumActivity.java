/*
 * Reuses the logout screen to change the account's phone number by overriding its hooks. The title
 * and tip text change, the logout button is hidden, and the number check and the code check go to
 * the server. checkPhoneNumber gates the SMS request that the parent screen makes. A verified code
 * for the old number opens the register flow in the mode set by its flags and closes this screen.
 */
package com.pelrotia.pott.core.setting.activity;

import android.text.TextUtils;

import com.pelrotia.pott.core.register.activity.RegisterActivity;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.repository.RegisterPhoneSMSVerifyRepositoryImpl;
import com.pelrotia.pott.core.setting.fragment.main.repository.SettingRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import app.http.common.ObservableUtil;
import app.flow.presenter.BaseSubscriber;
import app.logout.callback.ChangePhoneCallback;
import app.common.album.KeyboardUtils;
import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.register.RegisterGlobals;
import com.pelrotia.pott.R;

public class SettingChangePhoneNumActivity extends SettingLogoutActivity {

    /**
     * Each activity creates its own repositories: settingRepository serves the number check and
     * phoneSmsVerifyRepository serves the old-number code check.
     */
    public SettingRepositoryImpl settingRepository = new SettingRepositoryImpl();
    public RegisterPhoneSMSVerifyRepositoryImpl phoneSmsVerifyRepository = new RegisterPhoneSMSVerifyRepositoryImpl();

    @Override
    public String getPageTitle() {
        return CommonUtils.getString(R.string.setting_change_phone_num_label_2);
    }

    @Override
    public boolean isLogoutAllowed() {
        // Returning false hides the logout button and turns off the keyboard GO shortcut. It also
        // makes the parent skip matching the typed number against the stored mobile before it
        // sends a code.
        return false;
    }

    @Override
    public String getTipMessage() {
        return CommonUtils.getString(R.string.setting_change_phone_num_label);
    }

    @Override
    public void checkPhoneNumber(String phoneNum, Utils.Callback<Void> callback) {
        // The country code comes from the shared user data, not from the screen. A server failure
        // shows its message in the inline error tip instead of a toast.
        ObservableUtil.subscribe(settingRepository.modifyMobileCheckPhone(phoneNum, RegisterGlobals.userBean.countryCode),
                new BaseSubscriber(null) {
                    @Override
                    public void onFailToast(int subType, int typeCode, String errMsg) {
                        showPhoneNumError(errMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        DataResponse response = (DataResponse) result;
                        // The callback runs only when the response carries data, so an empty
                        // response stops the flow with no message.
                        if (response == null || response.data == null) {
                            return;
                        }
                        callback.onResult(null);
                    }
                });
    }

    @Override
    public void verifyPhoneCode(String mobile, String verifyCode) {
        // An empty number shows an error message, while an empty code just returns with none.
        if (TextUtils.isEmpty(mobile)) {
            showPhoneNumError(CommonUtils.getString(R.string.setting_change_phone_num_text));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }

        // On success, passing an empty string hides the error tip and the keyboard closes. The
        // register flow then opens and this screen finishes, so pressing back does not return to
        // it.
        Utils.Callback<Void> callback = data -> {
            showPhoneNumError("");
            KeyboardUtils.hideKeyboard(editVerifyCode);
            RegisterActivity.start(false, true, SettingChangePhoneNumActivity.this);
            finish();
        };
        ObservableUtil.subscribe(phoneSmsVerifyRepository.verifyPhoneCodeForOldMobile(mobile, RegisterGlobals.userBean.countryCode, verifyCode),
                new ChangePhoneCallback(this, null, callback));
    }
}
