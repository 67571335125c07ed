/*
 * Retrofit declarations for editing a posted feed item and for fetching the city list; each call
 * returns a Flowable that emits the server's DataResponse wrapper. The edit call sends form fields
 * that mirror the fields of UserEditEntity and gets EditResponseData back. The city call posts
 * with no body and yields UserAreaDataEntity.
 */
package com.pelrotia.pott.core.user_edit.http;

import com.pelrotia.pott.core.user_edit.personal.entity.EditResponseData;
import com.pelrotia.pott.core.user_edit.personal.entity.UserAreaDataEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能描述:个人主页编辑接口
 */
public interface UserEditApi {

    @FormUrlEncoded
    @POST("/v1/feed/modify/index")
    Flowable<DataResponse<EditResponseData>> uploadUserEdit(@Field("feedid") String feedid,
                                                               @Field("desc") String desc,
                                                               @Field("sid") String sid,
                                                               @Field("sid_lat") float sid_lat,
                                                               @Field("sid_lng") float sid_lng,
                                                               @Field("address") String address,
                                                               @Field("address_desc") String address_desc,
                                                               @Field("labels") String labels,
                                                               @Field("isPrivate") int isPrivate,
                                                               @Field("shooting_time") long upload_time);

    /***
     * 获取全部城市
     */
    @POST("/v1/common/config/getCity")
    Flowable<DataResponse<UserAreaDataEntity>> loadAllCityListData();
}
