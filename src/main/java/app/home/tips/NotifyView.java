/*
 * Loading view for notifications. It can show one notify, toggle the tab bar, clear notifies and
 * expose its fragment activity.
 */
package app.home.tips;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.core.mine.data.Notify;

import app.flow.presenter.LoadingView;

public interface NotifyView extends LoadingView {

    void showNotify(Notify notify);
    void setTabBarVisible(boolean visible);
    FragmentActivity getActivity();
    void clearNotifies();
}
