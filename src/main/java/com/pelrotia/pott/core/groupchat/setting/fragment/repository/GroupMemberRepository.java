/*
 * Holds no state of its own: each method looks up the service through
 * CommonUtils.createCachedService at call time, then returns that call's Flowable for the caller
 * to subscribe to.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.repository;

import com.pelrotia.pott.core.groupchat.setting.fragment.GroupMemberContract;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupMemberEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.http.GroupChatSettingsApi;

import app.util.CommonUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Forwards member listing, removal and search to GroupChatSettingsApi. Each method returns the
 * service's Flowable stream unchanged.
 */
public class GroupMemberRepository implements GroupMemberContract.Repository{

    @Override
    public Flowable<DataResponse<GroupMemberEntity>> getGroupMember(String groupId, int page) {
        // The page value is passed through unchanged, so which page number comes first is set by
        // the service, not here.
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).getGroupMember(groupId, page);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> kickOut(List<String> uids, String groupId) {
        // The whole uid list goes out in one request; an empty or duplicate list is not checked
        // before sending.
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).kickOut(uids, groupId);
    }

    @Override
    public Flowable<DataResponse<GroupInfoEntity>> groupSearch(String groupId, String keyword, int page) {
        // The keyword and page go out as given; an empty keyword is not filtered here.
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).groupSearch(groupId, keyword, page);
    }
}
