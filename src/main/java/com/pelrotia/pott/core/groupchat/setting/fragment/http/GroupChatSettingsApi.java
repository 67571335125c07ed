/*
 * Declares the Retrofit endpoints for group chat settings: fetching group info and a paged member
 * list, searching members, renaming, toggling message alerts, quitting, removing members and
 * posting an announcement. Every call is a form-encoded POST carrying the group id in the form
 * field "gid". Each returns a Flowable emitting a DataResponse wrapper, which the presenters in
 * this package subscribe to.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.http;

import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupMemberEntity;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GroupChatSettingsApi {

    @POST("/v1/im/group/info")
    @FormUrlEncoded
    Flowable<DataResponse<GroupInfoEntity>> getGroupInfo(@Field("gid") String gid);

    @POST("/v1/im/group/modifyName")
    @FormUrlEncoded
    Flowable<DataResponse<Object>> setGroupName(@Field("gid") String gid, @Field("name") String name);

    @POST("/v1/im/group/notifySwitch")
    @FormUrlEncoded
    Flowable<DataResponse<BaseResponse>> ignoreMessageAlert(@Field("gid") String gid, @Field("ignoreMessageAlert") int ignoreMessageAlert);

    @POST("/v1/im/group/quit")
    @FormUrlEncoded
    Flowable<DataResponse<BaseResponse>> quitGroup(@Field("gid") String gid);

    @POST("/v1/im/group/userList")
    @FormUrlEncoded
    Flowable<DataResponse<GroupMemberEntity>> getGroupMember(@Field("gid") String gid, @Field("start") int start);

    @POST("/v1/im/group/search")
    @FormUrlEncoded
    Flowable<DataResponse<GroupInfoEntity>> groupSearch(@Field("gid") String gid,
                                                   @Field("keyword") String keyword,
                                                   @Field("start") int start);
    @POST("/v1/im/group/kickOut")
    @FormUrlEncoded
    Flowable<DataResponse<BaseResponse>> kickOut(@Field("invites[]") List<String> invites, @Field("gid") String gid);

    @POST("/v1/im/group/modifyAnnouncement")
    @FormUrlEncoded
    Flowable<DataResponse<BaseResponse>> commitAnnouncement(@Field("gid") String gid, @Field("announcement") String announcement);
}
