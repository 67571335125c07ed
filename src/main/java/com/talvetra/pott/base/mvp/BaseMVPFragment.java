package com.talvetra.pott.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;
import app.util.CommonUtils;

/**
 * Fragment with a presenter, made from the subclass's type argument with this fragment as its
 * view. The layout of getLayoutId is inflated in onCreateView; once the view exists the presenter
 * is set up and setupView runs (by default it calls initViews). The presenter is destroyed with
 * the fragment.
 */
public abstract class BaseMVPFragment<Presenter extends BasePresenter> extends Fragment implements LoadingView {
    public Presenter presenter;
    public Presenter mPresenter;
    public View rootView;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void setupView() {
        initViews();
        loadData();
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

    public <T> T findView(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses use the presenter while building their views (UserProfileFragment), so it
        // exists before the view does.
        setupBase();
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBase();
        setupView();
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

    /** A pull on the page's list asks it to reload; pages with a list override this. */
    public void pullRefresh() {
    }

    /** The city picked on the home page changed; pages listing by city override this. */
    public void updateCity(String city, String district) {
    }

    /** Loads the page's first data once its views are set up; pages that fetch data override this. */
    public void loadData() {
    }
}
