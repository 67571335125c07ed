/*
 * View contract for the praise screen: loading states plus the hosting activity.
 */
package app.praise.view;

import android.app.Activity;

import app.flow.presenter.LoadingView;

public interface PraiseView extends LoadingView {
    Activity getActivity();
}
