/*
 * A LoadingView that also returns the Activity hosting it, for callers that need one.
 */
package app.album.location;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface LocationView extends LoadingView {

    Activity getActivity();

}
