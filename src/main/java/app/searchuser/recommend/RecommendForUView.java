package app.searchuser.recommend;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface RecommendForUView extends LoadingView {

    /**
     * An extra loading variant alongside the methods inherited from LoadingView.
     */
    void showLoading3();
    Activity getActivity();
}
