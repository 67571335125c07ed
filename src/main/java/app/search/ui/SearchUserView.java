/*
 * View contract for a user search screen: toasts from a string resource or plain text, an error
 * message, and the found users, on top of LoadingView.
 */
package app.search.ui;

import android.app.Activity;

import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;

import app.flow.presenter.LoadingView;

public interface SearchUserView extends LoadingView {
    Activity getActivity();

    void showToastRes(int stringRes);

    void showToast(String toast);

    void showErrorMessage(String message);

    void showSearchedUsers(SearchUserEntity searchUserEntity);
}
