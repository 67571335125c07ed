package com.pelrotia.pott.core.guide.presenter;

import android.app.Activity;

import com.pelrotia.pott.common.entity.LoginOrRegisterConfigEntity;
import com.pelrotia.pott.core.setting.activity.SettingLogoutActivity;
import com.pelrotia.pott.framework.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

/**
 * Login landing: the login/register config, the WeChat auth request (the account settings' bind),
 * and the unbinding of the account's WeChat or phone from the account settings.
 */
public class GuidePresenterImpl extends BasePresenter<Object, LoadingView> {

    /**
     * Fetches whether registration may skip the invitation step and stores it for the register
     * flow (AppGlobals.shouldSkipInvitedCode reads it).
     */
    public void loadLoginRegisterConfig() {
        subscribe(AppGlobals.apiHolder.api.loginOrRegisterConfig(),
                new BaseSubscriber<DataResponse<LoginOrRegisterConfigEntity>>(null) {
                    @Override
                    public void onSuccess(DataResponse<LoginOrRegisterConfigEntity> response) {
                        if (response.data != null) {
                            AppGlobals.saveLoginRegisterConfig(response.data);
                        }
                    }
                });
    }

    /**
     * Asks WeChat for an auth code; the answer comes back as a BaseResp on EventBus.
     */
    public void loginByWX() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "pott_wx_login";
        AppGlobals.getWxApi().sendReq(req);
    }

    /**
     * wx unbinds WeChat and reports false (no longer bound) to the callback. Otherwise the phone is
     * changed through the change-phone screen.
     */
    public void handleUnbindAccount(boolean wx, Utils.Callback<Boolean> callback) {
        if (wx) {
            ObservableUtil.subscribe(AppGlobals.apiHolder.api.unbindWechat(),
                    new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                        @Override
                        public void onSuccess(DataResponse<BaseResponse> response) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
            return;
        }
        Activity activity = AppGlobals.getTopActivity();
        if (activity != null) {
            SettingLogoutActivity.start(activity, true);
        }
    }
}
