/*
 * Retrofit declarations for the IM backend. Every call is a POST, and all but the upload send
 * form-encoded fields. Each call returns a Flowable, so no request is made until it is subscribed.
 * Replies that carry data come wrapped in DataResponse, while the two black-list calls return a
 * bare BaseResponse whose status is all the caller gets.
 */
package com.pelrotia.pott.core.im.http;

import com.pelrotia.pott.core.im.entity.ChatUploadResourceData;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.entity.IMChatTokenEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * IM endpoints: chat token, chat file upload, chat partner profiles, group join/info, black list.
 */
public interface IMChatApi {

    @POST("/v1/im/index/token")
    @FormUrlEncoded
    Flowable<DataResponse<IMChatTokenEntity>> getIMChatToken(@Field("deviceId") String deviceId);

    /**
     * The caller builds the whole multipart part, including its name, file name and media type;
     * the reply gives the url and guid of the stored file.
     */
    @POST("/v1/im/upload/resource")
    @Multipart
    Flowable<DataResponse<ChatUploadResourceData>> uploadFileToCDN(@Part MultipartBody.Part resource);

    @POST("/v1/im/user/simpleProfile")
    @FormUrlEncoded
    Flowable<DataResponse<UserProfileInfoEntity>> getSimpleUserProfile(@Field("uid") String uid);

    @POST("/v1/im/group/baseInfo")
    @FormUrlEncoded
    Flowable<DataResponse<GroupBaseInfoEntity>> loadGroupChatBaseInfo(@Field("gid") String gid);

    /**
     * Joining needs both the group id and an invite code.
     */
    @POST("/v1/im/group/join")
    @FormUrlEncoded
    Flowable<DataResponse<GroupBaseInfoEntity>> confirmJoinGroupChat(@Field("gid") String gid, @Field("inviteCode") String inviteCode);

    /**
     * The reply's data is a plain string, not an entity.
     */
    @POST("/v1/im/group/newUserReport")
    @FormUrlEncoded
    Flowable<DataResponse<String>> groupNewUserReport(@Field("gid") String gid);

    @POST("/v1/relation/black/add")
    @FormUrlEncoded
    Flowable<BaseResponse> addUserToBlack(@Field("uid") String uid);

    @POST("/v1/relation/black/remove")
    @FormUrlEncoded
    Flowable<BaseResponse> removeUserToBlack(@Field("uid") String uid);
}
