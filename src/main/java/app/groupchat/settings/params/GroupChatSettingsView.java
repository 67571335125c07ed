/*
 * Group chat settings view type that adds nothing to LoadingView.
 */
package app.groupchat.settings.params;

import app.flow.presenter.LoadingView;

public interface GroupChatSettingsView extends LoadingView {

}
