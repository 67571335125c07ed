/*
 * View contract for the splash screen, adding splash display and data on top of loading.
 */
package app.splash;

import com.pelrotia.pott.core.splash.entity.SplashDataEntity;

import app.flow.presenter.LoadingView;

public interface SplashView extends LoadingView {

    void showSplash();

    void setSplashData(SplashDataEntity splash);
}
