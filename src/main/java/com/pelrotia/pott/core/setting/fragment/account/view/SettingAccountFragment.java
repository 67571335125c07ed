/*
 * Shows the account details step of settings with three labels (user id, phone and a third account
 * label). Only the user-id label is filled, from the user record returned by
 * AppGlobals.daoManager.
 */
package com.pelrotia.pott.core.setting.fragment.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.jalnovan.main.feature.AppGlobals;
import com.pelrotia.pott.R;

import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.core.mine.data.User;

public class SettingAccountFragment extends BaseStepFragment {
    @BindView(R.id.item_layout)
    public TextView tvUserId;

    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;

    @BindView(R.id.tv_user_wx)
    public TextView tvUserWx;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_account;
    }

    @Override
    public void onEnterStep() {
        // Requests a visible bar, back icon and title with the fixed account title, and passes
        // style -3 to hide both right-hand actions.
        stepListener.onPageStateChanged(true, true, true, "账号信息", "", -3);
    }

    @Override
    public void initViews() {
        super.initViews();
        User user = AppGlobals.daoManager.getUser();
        this.tvUserId.setText(user.getUid());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, view);
        return view;
    }
}
