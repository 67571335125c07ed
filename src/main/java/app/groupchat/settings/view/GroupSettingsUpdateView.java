/*
 * Loading view that shows fetched group info, toggles a refreshing indicator and redraws on
 * demand.
 */
package app.groupchat.settings.view;

import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;

import app.flow.presenter.LoadingView;

public interface GroupSettingsUpdateView extends LoadingView {

    void setRefreshing(boolean refreshing);

    void showGroupInfo(GroupInfoEntity groupInfo);

    void refreshView();
}
