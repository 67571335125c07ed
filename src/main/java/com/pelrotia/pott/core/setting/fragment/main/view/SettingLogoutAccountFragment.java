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

import java.util.Objects;

/**
 * Settings step holding a single row that leads to the account deletion flow.
 */
public class SettingLogoutAccountFragment extends BaseStepFragment {

    @BindView(2131296924)
    public SettingItem settingItemLogoutAccount;

    @Override
    public int getLayoutId() {
        return 2131493317;
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, true, CommonUtils.getString(2131821109), "", -3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fails here with a NullPointerException if the base class returns no view, rather than
        // binding against null.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void initViews() {
        super.initViews();
        // settingItemLogoutAccount is non-null only after the bind in onCreateView, so this must
        // run after it.
        settingItemLogoutAccount.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            SettingLogoutDealActivity.start(getActivity());
        });
    }
}
