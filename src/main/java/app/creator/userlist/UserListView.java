/*
 * Callback contract for a screen with a loading state that receives a loaded user list or a
 * message to show.
 */
package app.creator.userlist;

import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;

import app.flow.presenter.LoadingView;

public interface UserListView extends LoadingView {

    void onUserListLoaded(UserListEntity response);

    void showMessage(String message);
}
