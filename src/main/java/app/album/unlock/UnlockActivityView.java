/*
 * Loading view for the unlock screen that also exposes its hosting Activity.
 */
package app.album.unlock;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface UnlockActivityView extends LoadingView {

    Activity getActivity();

}
