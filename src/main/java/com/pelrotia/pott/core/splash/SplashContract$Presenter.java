/*
 * Presenter contract for the splash screen, working over the splash repository and SplashView,
 * that must implement getLoginState.
 */
package com.pelrotia.pott.core.splash;

import app.flow.presenter.BasePresenter;
import app.splash.SplashView;

public abstract class SplashContract$Presenter<Repository>
        extends BasePresenter<SplashContract$Repository, SplashView> {
    public abstract void getLoginState();
}
