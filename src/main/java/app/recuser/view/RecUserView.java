/*
 * View contract for recommended-user screens: loading states, hiding the follow bar, refreshing
 * the list and the host activity.
 */
package app.recuser.view;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface RecUserView extends LoadingView {
    void hideFollowBar();

    Activity getActivity();

    void refreshRecUsers();
}
