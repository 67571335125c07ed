/*
 * Shows the account settings page: the user id, the masked bound phone, the WeChat binding state,
 * and links to the account-safety and privacy steps. onResume loads the app config if it has no
 * uid and then refreshes the binding rows. Tapping the WeChat row either offers to unbind or
 * starts a WeChat login. That login's SDK response arrives as an EventBus event in onWxCodeResp,
 * which sends the bind request and stores the new state. EventBus registration lasts from
 * onCreateView to onDestroyView.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.guide.presenter.GuidePresenterImpl;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.common.CustomDialog;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the binding rows in step with AppGlobals' stored AppConfigEntity, updating both the UI and
 * the saved config after bind or unbind.
 */
public class SettingAccountFragment extends BaseStepFragment {

    @BindView(R.id.item_bind_wechat)
    public SettingItem itemBindWechat;
    @BindView(R.id.item_bind_phone)
    public SettingItem itemBindPhoneNumber;
    @BindView(R.id.item_user_id)
    public SettingItem settingItemUserId;
    @BindView(R.id.item_account_safety)
    public SettingItem settingItemAccountSafety;
    @BindView(R.id.item_secrecy)
    public SettingItem settingItemSecrecy;


    /**
     * Created in initViews and used for WeChat login and unbinding; the dialog's confirm listener
     * checks it for null before use.
     */
    public GuidePresenterImpl guidePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        // Registered after binding so events only reach a bound view; onDestroyView unregisters,
        // and EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfigEntity config = AppGlobals.getAppConfigEntity();
        // An empty uid means the config is not loaded yet, so it is fetched and refreshBindStatus
        // runs as the load callback; otherwise the cached config is shown at once.
        if (TextUtils.isEmpty(config.getUid())) {
            AppGlobals.loadAppConfig(this::refreshBindStatus, null);
        } else {
            refreshBindStatus(config);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxCodeResp(BaseResp resp) {
        AppConfigEntity config = AppGlobals.getAppConfigEntity();
        // Already bound: the response is ignored, so a stray login result cannot bind twice.
        if (config.isBindWx()) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only a SendAuth.Resp carries a code; any other ERR_OK response yields an empty code
            // and returns without a request.
            String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : "";
            if (TextUtils.isEmpty(code)) {
                return;
            }
            // A null view means BaseSubscriber has no view to report to; on failure nothing else
            // happens here.
            ObservableUtil.subscribe(ObservableUtil.instance.bindWechatAccount(code), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                @Override
                public void onSuccess(DataResponse<BaseResponse> data) {
                    // Success requires errorCode 0 inside the payload, not just a delivered
                    // response.
                    if (data.data.errorCode == 0) {
                        // When itemBindWechat is null nothing is updated, including the saved
                        // config, even though the server reported success.
                        if (itemBindWechat != null) {
                            itemBindWechat.setSubText(getString(R.string.account_safety_already_bind));
                            config.setBindWx(true);
                            AppGlobals.saveAppConfig(config);
                            ToastUtils.showToastResource(R.string.account_safety_bind_success);
                        }
                    }
                }
            });
        } else {
            // Any non-OK result, including user cancel, is shown as the SDK's error text.
            ToastUtils.showToast(resp.errStr);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_account;
    }

    @Override
    public void initViews() {
        super.initViews();

        guidePresenter = new GuidePresenterImpl();

        // The user id row is filled once from the stored user; the binding rows are filled later,
        // in onResume.
        User user = AppGlobals.daoManager.getUser();

        // init ID number
        settingItemUserId.setSubText(user.getUid());

        //account safety click
        settingItemAccountSafety.setOnClickListener((view) -> {
            // Analytics hook, then the step host opens the logout-account step.
            VdsAgent.lambdaOnClick(view);
            stepListener.hasStep(SettingLogoutAccountFragment.class);
        });

        //secrecy click
        settingItemSecrecy.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            stepListener.hasStep(SettingPermissionFragment.class);
        });

        //bind wx
        ClickUtils.setOnClick(itemBindWechat, (Utils.Callback<Void>) v -> {
            //uninstall wx
            if (AppGlobals.getWxApi().isWXAppInstalled()) {
                // The config is read at click time so the choice reflects any bind done since the
                // page opened.
                AppConfigEntity config = AppGlobals.getAppConfigEntity();
                if (config.isBindWx()) {
                    // Unbind path: the callback's Boolean is stored as the new bound flag, so null
                    // or false both mean unbound, and the row text follows that flag.
                    showUnbindDialog(true, b -> {
                        if (itemBindWechat != null) {
                            config.setBindWx(b != null && b);
                            AppGlobals.saveAppConfig(config);
                            itemBindWechat.setSubText(CommonUtils.getString(b != null && b ? R.string.account_safety_already_bind : R.string.account_safety_bind_null));
                        }
                    });
                } else {
                    // Not bound: starts WeChat login; the actual bind request is made in
                    // onWxCodeResp when an ERR_OK SendAuth.Resp arrives.
                    guidePresenter.loginByWX();
                }
            } else {
                // Without the WeChat app nothing is attempted beyond the toast.
                ToastUtils.showToast(getString(R.string.setting_un_install_wx));
            }
        });
        //bind mobile
        ClickUtils.setOnClick(itemBindPhoneNumber, (Utils.Callback<Void>) v -> {
            String mobile = AppGlobals.getAppConfigEntity().getMobile();
            // An empty mobile does nothing. Otherwise the unbind dialog opens with no callback, so
            // the phone row is not updated from this path.
            if (!TextUtils.isEmpty(mobile)) {
                showUnbindDialog(false, null);
            }
        });


    }


    public final void refreshBindStatus(AppConfigEntity config) {
        // Masks 6 of the first 11 digits: 12345678901 becomes 123******01. A run of fewer than 11
        // digits is shown unchanged, and a null mobile becomes empty text.
        String phone = CommonUtils.nullToEmptyString(config.getMobile()).replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2");
        itemBindPhoneNumber.setSubText(phone);
        itemBindWechat.setSubText(CommonUtils.getString(config.isBindWx() ? R.string.account_safety_already_bind : R.string.account_safety_bind_null));
    }

    public final void showUnbindDialog(boolean wx, Utils.Callback<Boolean> callback) {
        Activity activity = getActivity();
        // A missing or finishing activity cannot host a dialog, so the request is silently
        // dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppConfigEntity config = AppGlobals.getAppConfigEntity();
        // For the phone, the dialog is shown only when the config allows changing the mobile;
        // WeChat has no such check.
        if (!wx && !config.isCanModifyMobile()) {
            return;
        }
        // WeChat and phone get different prompt texts; everything else about the dialog is shared.
        String content = CommonUtils.getString(wx ? R.string.account_safety_mobile_cancel : R.string.account_safety_mobile_cancel_intercept);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.cancelable = true;
        builder.contentText = content;
        builder.setNegativeText(R.string.album_cancel);
        builder.setPositiveText(R.string.album_sure);
        builder.positiveListener = (dialog, which) -> {
            // Dismissed before delegating, so the dialog is closed whatever handleUnbindAccount
            // later reports.
            dialog.dismiss();
            if (guidePresenter == null) {
                return;
            }
            // The callback, null for the phone, is passed through so guidePresenter reports the
            // result back to the WeChat row.
            guidePresenter.handleUnbindAccount(wx, callback);
        };
        Dialog dialog = builder.build();
        dialog.show();
        // Analytics hook, called after show.
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void onEnterStep() {
        // Sets the step title to the common-settings string with an empty second text.
        stepListener.onPageStateChanged(true, true, true, CommonUtils.getString(R.string.common_settings), "", -3);
    }


}
