package com.pelrotia.pott.core.groupchat.setting.fragment.repository;

import com.pelrotia.pott.core.groupchat.setting.fragment.GroupChatSettingMainContract;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.http.GroupChatSettingsApi;

import app.util.CommonUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * Forwards group info, quitting and renaming to GroupChatSettingsApi and returns each f_2 stream
 * unchanged.
 */
public class GroupSettingsRepository implements GroupChatSettingMainContract.Repository{

    @Override
    public f_2<DataResponse<GroupInfoEntity>> getGroupInfo(String groupId) {
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).getGroupInfo(groupId);
    }

    @Override
    public f_2<DataResponse<BaseResponse>> quitGroup(String groupId) {
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).quitGroup(groupId);
    }

    /**
     * Unlike the other calls, the rename response is typed DataResponse<Object>, so callers get no
     * structured body back.
     */
    @Override
    public f_2<DataResponse<Object>> setGroupName(String groupId, String name) {
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).setGroupName(groupId, name);
    }
}
