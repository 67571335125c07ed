/*
 * Decides at splash time whether a user is logged in and tells the attached view where to go. The
 * constructor starts filter resource setup and app initialisation as soon as the presenter is
 * created. getLoginState reads the stored user: an empty uid leads to showSplash, and any other
 * uid sends the user to the view wrapped in a SplashDataEntity.
 */
package com.pelrotia.pott.core.splash.presenter;

import android.text.TextUtils;

import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.splash.SplashContract$Presenter;
import com.pelrotia.pott.core.splash.entity.SplashDataEntity;
import com.pelrotia.pott.core.splash.repository.SplashRepositoryImpl;

import app.jalnovan.main.feature.AppGlobals;
import app.splash.init.AppInitCallback;
import app.log.upload.LogReporter;
import app.common.album.FilterResourceManager;

public class SplashPresenterImpl extends SplashContract$Presenter<SplashRepositoryImpl> {

    public SplashPresenterImpl() {
        FilterResourceManager.init();
        AppGlobals.loadAppInit(AppInitCallback.INSTANCE);
    }



    @Override
    public void getLoginState() {
        User user = AppGlobals.daoManager.getUser();
        if (TextUtils.isEmpty(user.getUid())){
            // With no view attached, nothing is logged or shown on either branch.
            if (mView != null){
                LogReporter.error("TAG_LOGIN", "no userId");
                mView.showSplash();
            }

        } else {
            if (mView != null){
                LogReporter.error("TAG_LOGIN", "login user=" + user.toString());
                mView.setSplashData(new SplashDataEntity(user));
            }

        }
    }
}
