package app.search.location.api;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface LocationView extends LoadingView {

    /**
     * The hosting Activity, used by presenters for UI they must show themselves.
     */
    Activity getActivity();
}
