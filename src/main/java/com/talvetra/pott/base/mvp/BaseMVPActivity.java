package com.talvetra.pott.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvetra.pott.base.BaseActivity;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;
import app.util.CommonUtils;

/**
 * Activity with a presenter. The presenter is made from the subclass's type argument and gets this
 * activity as its view in setupBase: in onCreate when isPreloadEnabled, else the subclass calls
 * setupBase itself once its views exist (BaseCommonActivity does so after setContentView). The
 * presenter is destroyed with the activity.
 */
public abstract class BaseMVPActivity<Presenter extends BasePresenter> extends BaseActivity implements LoadingView {
    public Presenter presenter;
    public Presenter mPresenter;

    public boolean isPreloadEnabled() {
        return true;
    }

    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean needsStatusBarPadding() {
        return false;
    }

    public void setupBase() {
        if (presenter != null) {
            return;
        }
        presenter = CommonUtils.newInstanceOfTypeArg(this, 0);
        mPresenter = presenter;
        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPreloadEnabled()) {
            setupBase();
        }
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onFinishLoading() {
    }

    @Override
    public void onComplete() {
        onFinishLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
