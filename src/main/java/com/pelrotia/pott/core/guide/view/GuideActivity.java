package com.pelrotia.pott.core.guide.view;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.guide.presenter.GuidePresenterImpl;
import com.pelrotia.pott.core.register.activity.RegisterActivity;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.jalnovan.main.feature.AppGlobals;
import app.util2.ToastUtils;

/**
 * Login landing shown when no user is stored: log in or register by phone, or by WeChat.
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
        findViewById(R.id.text_login_wx).setOnClickListener(v -> {
            if (AppGlobals.getWxApi().isWXAppInstalled()) {
                presenter.loginByWX();
            } else {
                ToastUtils.showToast(getString(R.string.setting_un_install_wx));
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadLoginRegisterConfig();
    }
}
