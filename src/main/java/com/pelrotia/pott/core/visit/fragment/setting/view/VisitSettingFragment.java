/*
 * Shows a single switch for the visitor feature, backed by a per-user value in
 * AppGlobals.daoManager. Each time the step is entered, setupSwitch sets the bar, loads the stored
 * value and attaches the change listener. Turning on saves and sends at once; turning off first
 * asks for confirmation in a dialog. Either way the stored value is written before the request,
 * and showError restores it when the presenter reports failure.
 */
package com.pelrotia.pott.core.visit.fragment.setting.view;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.visit.fragment.setting.presenter.VisitSettingPresenterImpl;
import com.pelrotia.pott.framework.widget.switchbutton.SwitchButton;
import app.jalnovan.main.feature.AppGlobals;

public class VisitSettingFragment extends BaseStepFragment<VisitSettingPresenterImpl> implements VisitSettingView {

    @BindView(R.id.switch_btn)
    public SwitchButton switchBtn;

    /**
     * Held in a field so the dialog's own click handler can cancel it.
     */
    public Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_visit_setting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the inflated root fills switchBtn, which setupSwitch and showError use.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //设置界面是否可操作，设置操作结果
    public void showError(String error) {
        ToastUtils.show(error);
        // The request failed, so the stored value and the switch go back to the previous state.
        AppGlobals.daoManager.saveVisitEnable(AppGlobals.daoManager.getUser().getUid(), !switchBtn.isChecked());
        // The listener is removed first so that setupSwitch's setChecked does not fire it and send
        // another request.
        switchBtn.setOnCheckedChangeListener(null);
        setupSwitch();
        switchBtn.setFocusable(true);
    }

    @Override
    public void onEnterStep() {
        setupSwitch();
    }

    @Override
    public void setupSwitch() {
        if (switchBtn != null) {
            // -3 tells the activity to hide both right-hand bar controls.
            stepListener.onPageStateChanged(true,true,true,"隐私设置","",-3);

            // The switch starts from the value stored for the current user's uid.
            switchBtn.setChecked(AppGlobals.daoManager.getVisitEnable(AppGlobals.daoManager.getUser().getUid()).getEnable());
            switchBtn.setOnCheckedChangeListener((compoundButton, checked) -> {
                VdsAgent.lambdaOnCheckedChangedCompoundButton(compoundButton, checked);
                // Focus is taken away while a change is pending. It comes back on cancel, on the
                // presenter's success callback or in showError.
                switchBtn.setFocusable(false);
                //关闭访客功能前需要弹出确认dialog
                if (!checked) {
                    // The click handler below tells the three ids apart by view id: cancel and a
                    // background tap both put the switch back on, and confirm commits the change.
                    dialog = DialogHelper.createDialog(getContext(),
                            "确定关闭访客功能？",
                            "关闭后，历史访客名单将被清空",
                            new int[]{R.id.cancel, R.id.confirm, R.id.backgroud_click},
                            view -> {
                                VdsAgent.lambdaOnClick(view);
                                switch (view.getId()) {
                                    //dialog=>cancle button
                                    case R.id.cancel:
                                        switchBtn.setChecked(true);
                                        dialog.cancel();
                                        switchBtn.setFocusable(true);
                                        break;
                                    //dialog=>confirm
                                    case R.id.confirm: {
                                        // The off state is stored before the request; if the
                                        // request fails, showError writes the opposite of the
                                        // switch state back.
                                        AppGlobals.daoManager.saveVisitEnable(AppGlobals.daoManager.getUser().getUid(), false);
                                        presenter.setVisitEnable(false);
                                        dialog.cancel();
                                        break;
                                    }
                                    //dialog click bg
                                    case R.id.backgroud_click: {
                                        switchBtn.setChecked(true);
                                        dialog.cancel();
                                        switchBtn.setFocusable(true);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                    );
                } else {
                    //保存访客开关数据和调用接口
                    // Turning on needs no confirmation, so it is saved and sent at once.
                    AppGlobals.daoManager.saveVisitEnable(AppGlobals.daoManager.getUser().getUid(), true);
                    presenter.setVisitEnable(true);
                }
            });
        }
    }
}
