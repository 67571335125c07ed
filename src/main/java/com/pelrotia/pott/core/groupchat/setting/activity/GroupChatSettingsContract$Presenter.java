/*
 * Abstract presenter base for group chat settings, tied to the settings repository and view types.
 */
package com.pelrotia.pott.core.groupchat.setting.activity;

import app.flow.presenter.BasePresenter;
import app.groupchat.settings.params.GroupChatSettingsView;

public abstract class GroupChatSettingsContract$Presenter<Repository>
        extends BasePresenter<GroupChatSettingsContract$Repository, GroupChatSettingsView> {

}
