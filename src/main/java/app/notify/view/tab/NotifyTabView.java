/*
 * View contract for the notification tab, exposing only its host FragmentActivity.
 */
package app.notify.view.tab;

import androidx.fragment.app.FragmentActivity;

import app.flow.presenter.LoadingView;

public interface NotifyTabView extends LoadingView {

    FragmentActivity getActivity();
}
