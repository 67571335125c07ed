/*
 * View contract for a profile tab that shows login info data and can hide its loading view.
 */
package app.user.profile.tab;

import app.flow.presenter.LoadingView;
import app.http.common.LoginInfo;

public interface UserProfileTabView extends LoadingView {

    void hideLoadingView();

    void showTabData(LoginInfo userInfoEntity);
}
