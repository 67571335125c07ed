/*
 * Model interface for group chat settings that adds nothing to BaseModel.
 */
package com.pelrotia.pott.core.groupchat.setting.activity;

import app.flow.presenter.BaseModel;

public interface GroupChatSettingsContract$Repository extends BaseModel {
}
