/*
 * Shows the login landing without a title bar, loads the login/register config when it starts, and
 * sends a tap on the phone-login text to RegisterActivity.
 */
package com.pelrotia.pott.core.guide.view;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.guide.presenter.GuidePresenterImpl;
import com.pelrotia.pott.core.register.activity.RegisterActivity;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

/**
 * Login landing shown when no user is stored: log in or register by phone.
 */
public class GuideActivity extends BaseCommonActivity<GuidePresenterImpl> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        findViewById(R.id.text_login_phone).setOnClickListener(v -> RegisterActivity.start(false, false, this));
    }

    @Override
    public void initData() {
        // Stores whether registration may skip the invitation step; nothing on this screen waits
        // for the answer.
        presenter.loadLoginRegisterConfig();
    }
}
