/*
 * View contract for showing a query and starting a search, on top of LoadingView.
 */
package app.search.middle;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface SearchMiddleView extends LoadingView {
    Activity getActivity();

    void showQuery(String query);

    void startSearch(String query);
}
