/*
 * Loading view contract that adds showing or hiding a logout loading state and displaying account
 * info with a message.
 */
package app.logout;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.flow.presenter.LoadingView;

public interface LogoutView extends LoadingView {

    void hideLogoutLoading();
    void showLogoutLoading();
    void showLogoutInfo(String toString, CommonDataEntity userAccountInfo);
}
