/*
 * Settings screen hosted as one step of a step-based container. It reports its page state on
 * entry, routes button clicks to sub-steps or to a logout confirmation dialog, and starts logout
 * through the presenter. As the logout view it shows presenter messages as toasts and ends the
 * session through AppGlobals in resetCountdown.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.ToastUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.logout.LogoutPhoneView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.fragment.main.presenter.SettingPresenterImpl;

public class SettingFragment extends BaseStepFragment<SettingPresenterImpl> implements LogoutPhoneView {
    /**
     * Kept in a field because the dialog's own click listener is created before the assignment
     * finishes. It reads this field at click time to cancel the dialog.
     */
    public Dialog logoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.setting_fragment;
    }

    @Override
    public void onEnterStep() {
        // Passes fixed page-state values to the step host each time this step is entered.
        stepListener.onPageStateChanged(true, true, true, "设置", "", -3);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View createView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binds the view returned by super so the @OnClick handlers are attached before the view
        // is handed back. ButterKnife does this through SettingFragment_ViewBinding.
        ButterKnife.bind(this, createView);
        return createView;
    }

    @OnClick({R.id.account_btn, R.id.about_btn, R.id.privacy_btn, R.id.protocol_btn, R.id.logout_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Every bound button lands here. About and account ask the step host for their fragment
        // class, privacy and protocol do nothing, and logout opens a confirmation dialog.
        switch (view.getId()){
            case R.id.about_btn:
                stepListener.hasStep(SettingAboutFragment.class);
                break;
            case R.id.account_btn:
                stepListener.hasStep(SettingAccountFragment.class);
                break;
            case R.id.privacy_btn:
                break;
            case R.id.protocol_btn:
                break;
            case R.id.logout_btn:
                // One listener receives clicks on the cancel button, the confirm button and the
                // dialog layout's root view.
                logoutDialog = DialogHelper.createDialog(getActivity(), R.layout.diaplog_logout, new int[]{R.id.tv_logout_cancel, R.id.tv_logout_sure, R.id.root}, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Only the confirm button logs out; every other click just closes the dialog
                        if (v.getId() != R.id.tv_logout_sure){
                            logoutDialog.cancel();
                            return;
                        }
                        logoutDialog.cancel();
                        // The dialog is cancelled first, then the presenter starts the logout
                        // request.
                        presenter.quitLogin();
                    }
                });
                break;

        }
    }

    @Override
    public void showToast(String message) {
        // Displays presenter messages through the shared toast helper.
        ToastUtils.show(message);
    }

    @Override
    public void resetCountdown() {
        // Reached from quitLogin's success path: drops the stored user and caches and returns to
        // the guide.
        AppGlobals.logoutUser(true);
    }

    @Override
    public void loadData() {
        super.loadData();
    }
}
