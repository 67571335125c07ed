package com.pelrotia.pott.core.groupchat.setting.activity.repository.presenter;

import com.pelrotia.pott.core.groupchat.setting.activity.GroupChatSettingsContract$Presenter;
import com.pelrotia.pott.core.groupchat.setting.activity.GroupChatSettingsContract$Repository;

/**
 * Presenter of the group chat settings host screen; its steps (fragments) carry their own
 * presenters, so it adds nothing.
 */
public class GroupChatSettingsPresenterImpl extends GroupChatSettingsContract$Presenter<GroupChatSettingsContract$Repository> {
}
