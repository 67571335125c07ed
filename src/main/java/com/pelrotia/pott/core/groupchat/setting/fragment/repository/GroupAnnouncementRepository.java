package com.pelrotia.pott.core.groupchat.setting.fragment.repository;

import com.pelrotia.pott.core.groupchat.setting.fragment.GroupAnnouncementContract;
import com.pelrotia.pott.core.groupchat.setting.fragment.http.GroupChatSettingsApi;

import app.util.CommonUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Forwards the announcement to GroupChatSettingsApi and returns its Flowable stream as is, with no
 * mapping or error handling here.
 */
public class GroupAnnouncementRepository implements GroupAnnouncementContract.Repository{

    @Override
    public Flowable<DataResponse<BaseResponse>> commitAnnouncement(String groupId, String text) {
        return CommonUtils.createCachedService(GroupChatSettingsApi.class).commitAnnouncement(groupId, text);
    }
}
