/*
 * Shows the common settings page: two switches backed by stored preference flags, and rows that
 * either open another settings step or start logout. Logout first asks for confirmation in a
 * dialog, then calls SettingPresenterImpl.quitLogin. The presenter calls back resetCountdown on
 * success, which hands off to AppGlobals.logoutUser, or showToast with the error text on failure.
 * View fields are bound in onCreateView and released in onDestroyView through the kept Unbinder.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.pott.base.BaseActivity;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.fragment.main.presenter.SettingPresenterImpl;
import com.pelrotia.pott.framework.widget.switchbutton.SettingItemSwitch;

import app.jalnovan.main.feature.AppGlobals;
import app.logout.LogoutPhoneView;
import app.common.SpUtils;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import java.util.Objects;

public class CommonSettingFragment extends BaseStepFragment<SettingPresenterImpl> implements LogoutPhoneView {

    @BindView(R.id.item_night_switch)
    public SettingItemSwitch nightSwitchButton;

    @BindView(R.id.item_recommend_switch)
    public SettingItemSwitch itemRecommendSwitch;

    /**
     * Kept in a field so the dialog's click lambda, which runs only after this assignment, can
     * reach the dialog and cancel it.
     */
    public Dialog quitDialog;

    /**
     * Returned by ButterKnife.bind. It is nulled after unbinding because the binding's unbind
     * throws IllegalStateException if called a second time.
     */
    private Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_common;
    }

    @OnClick({R.id.item_account, R.id.quitLogin, R.id.item_notify_switch, R.id.item_pic_switch})
    @Instrumented
    public void onClick(View view) {
        // Analytics hook run for every bound click before the id dispatch.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.item_account:
                // Asks the step host to move to the account step; the notify and picture cases
                // below open their steps the same way.
                stepListener.hasStep(SettingAccountFragment.class);
                break;
            case R.id.quitLogin:
                quitDialog = DialogHelper.createDialog(getActivity(), R.layout.view_dialog_normal,
                        new int[]{R.id.tv_content, R.id.confirmLogout, R.id.cancelLogout}, clicked -> {
                            VdsAgent.lambdaOnClick(clicked);
                            // Only the confirm button logs out; any other click delivered to this
                            // listener just cancels the dialog.
                            if (clicked.getId() == R.id.confirmLogout) {
                                // The dialog closes before the request starts, so it is gone
                                // whether the logout later succeeds or fails.
                                quitDialog.cancel();
                                presenter.quitLogin();
                            } else {
                                quitDialog.cancel();
                            }
                        });
                break;
            case R.id.item_notify_switch:
                stepListener.hasStep(SettingNotifySwitchFragment.class);
                break;
            case R.id.item_pic_switch:
                stepListener.hasStep(SettingPicSwitchFragment.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Throws NullPointerException at once if the base class returned no view, rather than
        // binding against null.
        unbinder = ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // When the flag has never been stored, recommendations default to on; the night flag below
        // defaults to off.
        itemRecommendSwitch.setSwitchChecked(SpUtils.getDefault().preferences.getBoolean("recommend_switch", true));
        itemRecommendSwitch.setOnCheckedChangeListener((sis, checked) ->
                SpUtils.getDefault().preferences.edit().putBoolean("recommend_switch", checked).apply());

        nightSwitchButton.setSwitchChecked(SpUtils.getDefault().preferences.getBoolean("is_night", false));
        nightSwitchButton.setOnCheckedChangeListener((sis, checked) -> {
            // The flag is stored first. applyNightMode is only called when the host is a
            // BaseActivity; any other host just keeps the stored flag.
            SpUtils.getDefault().preferences.edit().putBoolean("is_night", checked).apply();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).applyNightMode();
            }
        });
    }

    @Override
    public void resetCountdown() {
        // Called by SettingPresenterImpl after a successful logout request; passes true to
        // AppGlobals.logoutUser.
        AppGlobals.logoutUser(true);
    }

    @Override
    public void onEnterStep() {
        // Sets the step title to the common-settings string with an empty second text.
        stepListener.onPageStateChanged(true, true, true, CommonUtils.getString(R.string.setting_common_setting), "", -3);
    }

    @Override
    public void showToast(String msg) {
        // Receives the failure text from SettingPresenterImpl.quitLogin.
        ToastUtils.showToast(msg);
    }


}
