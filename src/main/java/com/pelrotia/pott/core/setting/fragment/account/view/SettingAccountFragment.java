package com.pelrotia.pott.core.setting.fragment.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.jalnovan.main.feature.AppGlobals;

import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.core.mine.data.User;

/**
 * Account info screen. Of its three views, only the user id is filled in.
 */
public class SettingAccountFragment extends BaseStepFragment {
    @BindView(2131296920)
    public TextView tvUserId;

    @BindView(2131296921)
    public TextView tvUserPhone;

    @BindView(2131296922)
    public TextView tvUserWx;

    @Override
    public int getLayoutId() {
        return 2131492993;
    }

    @Override
    public void onEnterStep() {
        // Shows the title with fixed text. -3 hides the publish text and the right image.
        stepListener.onPageStateChanged(true, true, true, "账号信息", "", -3);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Requires a logged-in session, because the current user is dereferenced without a null
        // check.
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
