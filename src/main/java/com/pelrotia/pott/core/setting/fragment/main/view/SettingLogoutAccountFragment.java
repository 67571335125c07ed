/*
 * Shows the account-deletion step as a single SettingItem row that starts
 * SettingLogoutDealActivity when tapped. The step host gets the page title when the step is
 * entered. ButterKnife fills the row field in onCreateView, and the click handler set in initViews
 * relies on that field already being bound.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.core.setting.activity.SettingLogoutDealActivity;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.CommonUtils;
import com.pelrotia.pott.R;

import java.util.Objects;

public class SettingLogoutAccountFragment extends BaseStepFragment {

    @BindView(R.id.setting_item_logout_account)
    public SettingItem settingItemLogoutAccount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_logout_account;
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, true, CommonUtils.getString(R.string.setting_logout_account_text), "", -3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull turns a null view from the base class into an immediate
        // NullPointerException, rather than a failure inside ButterKnife.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void initViews() {
        super.initViews();
        // VdsAgent receives the click first so the analytics SDK records it, and then the activity
        // is started from the hosting activity.
        settingItemLogoutAccount.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            SettingLogoutDealActivity.start(getActivity());
        });
    }
}
