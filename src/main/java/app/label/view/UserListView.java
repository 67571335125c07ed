/*
 * View contract for screens that list users, with a reset hook and host activity.
 */
package app.label.view;

import android.app.Activity;

import com.pelrotia.pott.common.entity.UserBean;

import app.flow.presenter.LoadingView;

import java.util.List;

public interface UserListView extends LoadingView {

    void reset();

    void showUsers(List<UserBean> list);

    Activity getActivity();

}
