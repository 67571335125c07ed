/*
 * Loading view contract that adds resetting a countdown and showing a toast message.
 */
package app.logout;

import app.flow.presenter.LoadingView;

public interface LogoutPhoneView extends LoadingView {

    void resetCountdown();
    void showToast(String message);

}
