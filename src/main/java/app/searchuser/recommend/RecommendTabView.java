/*
 * View contract for the recommendation tabs: update or select tabs by index, and expose the
 * activity.
 */
package app.searchuser.recommend;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface RecommendTabView extends LoadingView {

    void updateTab(int currentPage);

    Activity getActivity();

    void selectTab(int position);
}
