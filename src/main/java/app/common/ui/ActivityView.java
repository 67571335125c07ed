/*
 * Loading view that can also hand out its hosting Android activity.
 */
package app.common.ui;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface ActivityView extends LoadingView {

    Activity getActivity();
}
