/*
 * Callbacks for the notification list screen: host activity, ending a refresh, showing a banner,
 * triggering a refresh or reload, and toggling the empty view.
 */
package app.notify.view;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyBanner;

import app.flow.presenter.LoadingView;

public interface NotifyView extends LoadingView {

    FragmentActivity getActivity();

    void stopRefresh();

    void showBanner(NotifyBanner banner);

    void onRefresh();

    /** Fetches the page again (the error row's retry). */
    void reloadData();

    void showEmptyView(boolean showEmpty);
}
