package app.searchuser.recommend;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface RecommendForUView extends LoadingView {

    /**
     * The first page of users loaded (a pull from the start that found some).
     */
    void onFirstPageLoaded();
    Activity getActivity();
}
