/*
 * Declares the Retrofit form-POST calls that fetch a page of users for a label, for a recommended
 * feed, or for a place search. Each call emits one DataResponse wrapping a UserListEntity through
 * an RxJava Flowable.
 */
package com.pelrotia.pott.core.details.location.creator.http;

import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CreatorApi {
    @FormUrlEncoded
    @POST("/v1/label/list/labelUploadUserList")
    Flowable<DataResponse<UserListEntity>> getLabelCreatorUserList(@Field("country") String country, @Field("id") String id, @Field("name") String name, @Field("upload_photo_count") String uploadPhotoCount, @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/feed/recommend/userList")
    Flowable<DataResponse<UserListEntity>> getUserList(@Field("type") String type, @Field("id") String id, @Field("start") int start);

    /**
     * Every map entry becomes its own form field, so the caller chooses the field names, including
     * any paging keys.
     */
    @FormUrlEncoded
    @POST("/v1/search/poi/userList")
    Flowable<DataResponse<UserListEntity>> getUserListBySearch(@FieldMap Map<String, Object> params);
}
