/*
 * Runs an account deletion screen that asks for the stored mobile number and an SMS code, then
 * deletes the account on the server and logs the user out locally. Subclasses change its behavior
 * through the hooks getPageTitle, getTipMessage, isLogoutAllowed, checkPhoneNumber and
 * verifyPhoneCode, which onCreate and the click handlers read. Sending a code first checks the
 * number. It then requests an SMS for the mobile held in the cached app config and starts the
 * countdown when the request reports success. The country-code request and the deletion chain are
 * kept as disposables and released in finish.
 */
package com.pelrotia.pott.core.setting.activity;

import app.ui.widget.DialogHelper;
import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseActivity;
import com.momocv.R;
import com.pelrotia.pott.core.register.activity.RegisterActivity;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.entity.CountryCodeEntity;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.http.RegisterPhoneApi;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.repository.RegisterPhoneSMSVerifyRepositoryImpl;
import com.pelrotia.pott.core.setting.fragment.main.repository.SettingRepositoryImpl;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.CountdownButtonView;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.logout.callback.LogoutInputWatcher;
import app.logout.callback.LogoutVerifyCallback;
import app.logout.callback.LogoutCodeWatcher;
import app.common.album.ConfirmCallback;
import app.common.album.Router;
import app.common.album.KeyboardUtils;
import app.common.SpUtils;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.register.RegisterGlobals;
import app.perf.json.JsonUtils;
import app.support.crypto.HashUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingLogoutActivity extends BaseActivity {

    @BindView(R.id.imageBackButton)
    public ImageView imageBackButton;
    @BindView(R.id.title)
    public TextView textTitle;
    @BindView(R.id.textLogoutButton)
    public MediumSizeTextView textLogoutButton;
    @BindView(R.id.textAreaCode)
    public TextView textAreaCode;
    @BindView(R.id.editPhoneNum)
    public EditText editPhoneNum;
    @BindView(R.id.editVerifyCode)
    public EditText editVerifyCode;
    @BindView(R.id.textSendVerifyCode)
    public CountdownButtonView textSendVerifyCode;
    @BindView(R.id.textPhoneNumErrorTip)
    public TextView textPhoneNumErrorTip;
    @BindView(R.id.textTitleTipMsg)
    public MediumSizeTextView textTitleTipMsg;
    /**
     * Holds only the latest country list request; a second tap replaces the reference without
     * disposing the first request.
     */
    public Disposable countryCodeDisposable;

    /**
     * Each use is checked for null first. A null config blocks code sending and skips the deletion
     * call.
     */
    public AppConfigEntity appConfig;
    public Disposable logoutDisposable;
    public Dialog confirmDialog;

    /**
     * isChangePhone picks the class: true opens SettingChangePhoneNumActivity and false opens this
     * screen.
     */
    public static void start(Activity activity, boolean isChangePhone) {
        Router.startActivityOfClass(activity, isChangePhone ? SettingChangePhoneNumActivity.class : SettingLogoutActivity.class);
    }

    public String getPageTitle() {
        return CommonUtils.getString(R.string.setting_logout_reminisce_title);
    }

    public String getTipMessage() {
        return CommonUtils.getString(R.string.setting_logout_label);
    }

    /**
     * Hook read at creation and inside the click handlers. True shows the logout button and
     * requires the typed number to match the stored mobile.
     */
    public boolean isLogoutAllowed() {
        return true;
    }

    @Override
    public void finish() {
        // Pending requests are disposed so their callbacks do not touch this screen after it
        // closes, and the countdown is stopped as well.
        super.finish();
        if (countryCodeDisposable != null && !countryCodeDisposable.isDisposed()) {
            countryCodeDisposable.dispose();
        }
        if (logoutDisposable != null && !logoutDisposable.isDisposed()) {
            logoutDisposable.dispose();
        }
        textSendVerifyCode.cancelCountdown();
    }

    @Override
    public boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_logout);
        ButterKnife.bind(this);

        // The stored config JSON defaults to an empty string when the key is absent.
        appConfig = JsonUtils.fromJson(SpUtils.getInstance("sp_app_config").preferences.getString("key_app_config", ""), AppConfigEntity.class);

        // Both inputs draw text with fill plus a 0.5 px stroke, which thickens the glyphs.
        TextPaint tp = editPhoneNum.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.5f);
        tp = editVerifyCode.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.5f);

        textTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textTitle, View.VISIBLE);
        textTitle.setText(getPageTitle());
        textTitleTipMsg.setText(getTipMessage());
        KeyboardUtils.toggleKeyboard(editPhoneNum, true);

        imageBackButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ActivityCompat.finishAfterTransition(this);
        });

        // Each setVisibility call is mirrored to VdsAgent with the same value.
        int logoutVisibility = isLogoutAllowed() ? View.VISIBLE : View.GONE;
        textLogoutButton.setVisibility(logoutVisibility);
        VdsAgent.onSetViewVisibility(textLogoutButton, logoutVisibility);
        textLogoutButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Both fields must have text before the confirm dialog opens. The check that the code
            // has at least six characters happens later, in onConfirm.
            if (TextUtils.isEmpty(editPhoneNum.getText()) || TextUtils.isEmpty(editVerifyCode.getText())) {
                return;
            }
            showLogoutConfirmDialog();
        });

        ClickUtils.setOnClick(textAreaCode, v -> {
            // Fetches the country list off the main thread, stores it in RegisterGlobals and opens
            // the register screen to pick a code. The second flag is true only in change-phone
            // mode. A failure shows its message as a toast, or an empty string when it has none.
            countryCodeDisposable = CommonUtils.createCachedService(RegisterPhoneApi.class)
                    .getCountryCode()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(countryCodeEntityDataResponse -> {
                        RegisterGlobals.countryCodes = countryCodeEntityDataResponse.data.getAllBean();
                        RegisterActivity.start(true, !isLogoutAllowed(), SettingLogoutActivity.this);
                    }, throwable -> {
                        ToastUtils.showToast(CommonUtils.nullToEmptyString(throwable.getMessage()));
                    });
        });

        ClickUtils.setOnClick(textSendVerifyCode, unused -> {
            if (appConfig == null) {
                return;
            }
            boolean canNext = false;
            // In logout mode the typed number must equal the stored mobile exactly. In
            // change-phone mode any number passes here and checkPhoneNumber decides. Example:
            // stored 13800000000, typed 13800000001, logout mode gives canNext false and the error
            // tip shows.
            if (TextUtils.equals(editPhoneNum.getText(), appConfig.getMobile()) || !isLogoutAllowed()) {
                canNext = true;
            }
            int errorVisibility = canNext ? View.GONE : View.VISIBLE;
            textPhoneNumErrorTip.setVisibility(errorVisibility);
            VdsAgent.onSetViewVisibility(textPhoneNumErrorTip, errorVisibility);
            if (!canNext) {
                return;
            }

            // The SMS goes to the stored mobile from appConfig, not to the typed text.
            checkPhoneNumber(editPhoneNum.getText().toString(), __ -> {
                String mobile = appConfig.getMobile();
                // Runs after the SMS request. The countdown starts and focus moves to the code
                // field only for a non-null true flag. The null check covers a callback that
                // arrives after unbind has cleared the views.
                Utils.Callback<Boolean> countDownCallback = flag -> {
                    if (textSendVerifyCode == null) {
                        return;
                    }
                    if ((flag != null) && flag) {
                        textSendVerifyCode.startCountdown();
                        editPhoneNum.clearFocus();
                        editVerifyCode.requestFocus();
                    }
                };

                String deviceId = AppUtils.getDeviceId();
                // The request is signed with an MD5 hash of the device id joined to a fixed salt
                // string.
                String sign = HashUtils.md5(deviceId + "SMS_SIGN_SALT_PLACEHOLDER");
                RegisterPhoneSMSVerifyRepositoryImpl repository = new RegisterPhoneSMSVerifyRepositoryImpl();
                ObservableUtil.subscribe(repository.getPhoneCodeData(mobile, RegisterGlobals.userBean.countryCode,
                        deviceId, sign), new LogoutVerifyCallback(this, null, countDownCallback));
            });
        });

        editPhoneNum.addTextChangedListener(new LogoutCodeWatcher(this));
        editVerifyCode.addTextChangedListener(new LogoutInputWatcher(this));
        editVerifyCode.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard GO action opens the confirm dialog only in logout mode and only when
            // both fields have text. Returning false leaves the event to default handling.
            if (!isLogoutAllowed()) {
                return false;
            }
            if (actionId != EditorInfo.IME_ACTION_GO) {
                return false;
            }
            if (!TextUtils.isEmpty(editPhoneNum.getText()) && !TextUtils.isEmpty(editVerifyCode.getText())) {
                showLogoutConfirmDialog();
                KeyboardUtils.hideKeyboard(editVerifyCode);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a code picked in the register screen shows on return. An empty
        // code shows as +86, and a code of 44 shows as +44.
        String regionCode = RegisterGlobals.userBean.countryCode;
        textAreaCode.setText(String.format("+%s", (TextUtils.isEmpty(regionCode) ? "86" : regionCode)));
    }

    /**
     * For country code 86, a number shorter than 11 characters fails, so a 7-digit number is
     * rejected. For other codes, any non-empty number passes. The length check runs first, so
     * phoneNum must not be null when the code is 86.
     */
    public final boolean isPhoneNumValid(String phoneNum) {
        if (TextUtils.equals("86", RegisterGlobals.userBean.countryCode) && phoneNum.length() < 11) {
            return false;
        } else if (TextUtils.isEmpty(phoneNum)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null or empty message hides the tip and leaves its old text. Any other message shows the
     * tip with that text.
     */
    public void showPhoneNumError(String string) {
        if (textPhoneNumErrorTip == null) {
            return;
        }
        int visibility = TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE;
        textPhoneNumErrorTip.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(textPhoneNumErrorTip, visibility);
        if (TextUtils.isEmpty(string)) {
            return;
        }
        textPhoneNumErrorTip.setText(string);
    }

    /**
     * In logout mode the callback runs at once, with no server check.
     */
    public void checkPhoneNumber(String phoneNum, Utils.Callback<Void> callback) {
        if (isLogoutAllowed()) {
            callback.onResult(null);
        }
    }

    /**
     * Verifies the SMS code for the given mobile; does nothing here.
     */
    public void verifyPhoneCode(String mobile, String verifyCode) {

    }

    /**
     * The dialog reference is kept so both buttons can dismiss it.
     */
    public final void showLogoutConfirmDialog() {
        confirmDialog = DialogHelper.showConfirmDialog(this, getString(R.string.setting_logout_confirm_dialog_2), CommonUtils.getString(R.string.base_photo_desc_dialog), CommonUtils.getString(R.string.setting_logout_confirm_dialog), new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The code must have at least six characters. Shorter input shows a toast and
                // leaves the dialog open.
                if (TextUtils.isEmpty(editVerifyCode.getText()) || editVerifyCode.getText().length() < 6) {
                    ToastUtils.showToastResource(R.string.setting_logout_toast);
                    return;
                }
                String phoneNum = SettingLogoutActivity.this.editVerifyCode.getText().toString();
                if (appConfig != null) {
                    SettingRepositoryImpl settingRepository = new SettingRepositoryImpl();
                    // Deletes the account on the server, then calls quitLogin on an IO thread.
                    // When that emits, the user is logged out locally on the main thread. An error
                    // from either call shows its message as a toast.
                    logoutDisposable = settingRepository
                            .logoutAccount(appConfig.getMobile(), RegisterGlobals.userBean.countryCode, phoneNum)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(response -> {
                            }).observeOn(Schedulers.io())
                            .flatMap(response -> settingRepository.quitLogin())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                AppGlobals.logoutUser(true);
                            }, throwable -> {
                                ToastUtils.showToast(CommonUtils.nullToEmptyString(throwable.getMessage()));
                            });
                }
                // The dialog closes as soon as the chain starts, before any response arrives. It
                // also closes when no config is loaded.
                confirmDialog.dismiss();
            }

            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }
        });
    }
}
