/*
 * View contract for the nearby screen: toast messages and activity access.
 */
package app.searchuser.findfriend.nearby;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface NearbyView extends LoadingView {

    void showToast(String msg);
    Activity getActivity();
}
