/*
 * Reuses the SMS code screen to change the account's phone number instead of logging in. After
 * storing the typed code in the shared registration bean, it sends the mobile, country code and
 * code to the settings repository. On success it writes the new mobile into the saved app config
 * and finishes the host activity, if there still is one.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.view;

import android.app.Activity;

import com.pelrotia.pott.core.register.fragment.frag_sms_verify.presenter.RegisterPhoneSMSVerifyPresenterImpl;
import com.pelrotia.pott.core.setting.fragment.main.repository.SettingRepositoryImpl;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.Utils;

import app.startup.helper.AppContext;
import app.register.RegisterGlobals;
import app.register.model.UserRegisterBean;
import phone.verify.presenter.ChangePhoneVerifyCallback;
import app.http.common.ObservableUtil;

public class ChangePhoneSMSVerifyFragment extends RegisterPhoneSMSVerifyFragment<RegisterPhoneSMSVerifyPresenterImpl> {

    public SettingRepositoryImpl settingRepository = new SettingRepositoryImpl();


    @Override
    public void notifyVerifyFailed() {
        // The typed code goes into the shared bean first, so the request below reads the current
        // input through the same bean object.
        RegisterGlobals.userBean.verifyCode = mEditTextPhoneVerify.getText().toString();
        UserRegisterBean userBean = RegisterGlobals.userBean;
        // On success, store the new mobile in the app config and close the screen
        Utils.Callback<Void> voidCallback= v -> {
            AppConfigEntity entity = AppContext.getAppConfigEntity();
            entity.setMobile(RegisterGlobals.userBean.mobile);
            AppContext.saveAppConfig(entity);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        };
        // The callback gets this fragment, null as its second argument and the success callback
        // above, which runs only when it decides the change worked.
        ObservableUtil.subscribe(settingRepository.modifyUserMobile(userBean.mobile, userBean.countryCode, userBean.verifyCode),
                new ChangePhoneVerifyCallback(this, null, voidCallback));
    }
}
