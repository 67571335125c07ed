/*
 * Entry screen that checks the app signature and then routes by login state. initData runs the
 * whitelist check. On success the presenter calls back either showSplash, which opens the guide,
 * or setSplashData, which opens home. Each path finishes this activity so it does not stay on the
 * back stack.
 */
package com.pelrotia.pott.core.splash.view;

import android.content.Intent;
import android.os.Bundle;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.guide.view.GuideActivity;
import com.pelrotia.pott.core.splash.entity.SplashDataEntity;
import com.pelrotia.pott.core.splash.presenter.SplashPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.im.chat.IMReceiveHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.splash.SplashView;
import app.log.upload.LogReporter;
import app.common.album.Router;
import app.badge.BadgeManager;
import app.util.CommonUtils;

public class SplashActivity extends BaseCommonActivity<SplashPresenterImpl> implements SplashView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Starts the chat token fetch and login with no completion callback, independently of the
        // login check.
        IMReceiveHelper.HelperHolder.INSTANCE.fetchChatTokenAndLogin((Utils.Callback) null);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // 签名校验
        if (AppGlobals.isSignatureWhitelisted()) {
            presenter.getLoginState();
        } else {
            // A failed check logs the signature error and closes the screen without routing
            // anywhere.
            LogReporter.error("signCheck", CommonUtils.getString(R.string.toast_sign_err));
            finish();
        }
    }

    @Override
    public void showSplash() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    // 已经登录直接进入主页
    @Override
    public void setSplashData(SplashDataEntity data) {
        BadgeManager.INSTANCE.clearBadgeNumber();   // 去掉应用角标
        // The uid comes from the launching intent's extra, which may be absent, and not from the
        // user held in data.
        String uid = getIntent().getStringExtra("uid");
        Router.openHomeWithUid(false, this, uid);
        finish();
    }


}
