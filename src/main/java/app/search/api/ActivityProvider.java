/*
 * Loading view that can also hand out its host Activity.
 */
package app.search.api;

import android.app.Activity;

import app.flow.presenter.LoadingView;

/**
 * 可以提供Activity的界面
 */
public interface ActivityProvider extends LoadingView{

    Activity getActivity();
}
