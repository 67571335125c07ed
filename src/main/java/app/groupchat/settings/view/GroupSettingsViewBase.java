/*
 * Shared group settings view type that adds nothing to LoadingView.
 */
package app.groupchat.settings.view;

import app.flow.presenter.LoadingView;

public interface GroupSettingsViewBase extends LoadingView {

}
