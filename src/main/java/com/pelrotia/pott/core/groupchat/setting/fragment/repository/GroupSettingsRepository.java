/*
 * Holds no state: each method looks up the service through CommonUtils.createCachedService when
 * called, and subscription and threading are left to the caller.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.repository;

import com.pelrotia.pott.core.groupchat.setting.fragment.GroupChatSettingMainContract;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.http.GroupChatSettingsApi;

import app.util.CommonUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Forwards group info, quitting and renaming to GroupChatSettingsApi and returns each Flowable stream
 * unchanged.
 */
public class GroupSettingsRepository implements GroupChatSettingMainContract.Repository{

    @Override
    public Flowable<DataResponse<GroupInfoEntity>> getGroupInfo(String groupId) {
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).getGroupInfo(groupId);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> quitGroup(String groupId) {
        // Only the group id is sent; any confirmation before quitting is handled by the caller.
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).quitGroup(groupId);
    }

    @Override
    public Flowable<DataResponse<Object>> setGroupName(String groupId, String name) {
        // Unlike the other two methods, this one yields DataResponse<Object>, so callers get no
        // typed body back from a rename.
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).setGroupName(groupId, name);
    }
}
