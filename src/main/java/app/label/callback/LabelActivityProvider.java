/*
 * Loading view that can also supply the Activity it belongs to.
 */
package app.label.callback;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface LabelActivityProvider extends LoadingView {
    Activity getActivity();
}
