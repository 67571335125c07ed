/*
 * A LoadingView that can also return its hosting Activity.
 */
package app.page;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface ActivityHolder extends LoadingView {

    Activity getActivity();
}
