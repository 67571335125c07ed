/*
 * Loading view that takes a member count and redraws its actions.
 */
package app.groupchat.settings.view;

import app.flow.presenter.LoadingView;

public interface GroupSettingsActionView extends LoadingView {

    void setMemberCount(int memberCount);

    void refreshActions();
}
