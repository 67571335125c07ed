/*
 * Minimal view contract for a find-friend user screen: host Activity, toasts and error messages.
 */
package app.findfriend.view.user;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface FindFriendUserView extends LoadingView {

    Activity getActivity();

    void showToast(String message);

    void showError(String message);

}
