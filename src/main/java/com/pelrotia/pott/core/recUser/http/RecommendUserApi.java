/*
 * Retrofit interface for the after-registration recommended-user flow: it fetches the list for a
 * uid and location, posts a multi-follow and reports exposed users. Each call is a form-encoded
 * POST whose Flowable emits the wrapped response.
 */
package com.pelrotia.pott.core.recUser.http;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 新用户注册后查询注册引导推荐用户列表
 */
public interface RecommendUserApi {

    /**
     * 注册完成后获取注册引导用户列表
     */
    @FormUrlEncoded
    @POST("/v1/account/register/registerAfter")
    Flowable<DataResponse<CommonRecUserEntity>> loadAfterRegisterRecUserData(
            @Field("uid") String uid,
            @Field("lat") double lat,
            @Field("lng") double lng);

    /**
     * The value goes out under the form key t_uid, not under the parameter name.
     */
    @FormUrlEncoded
    @POST("/v1/relation/follow/multiFollow")
    Flowable<DataResponse<BaseResponse>> submitMultiFollow(
            @Field("t_uid") String uid);

    @FormUrlEncoded
    @POST("/v1/user/recommendV2/exposure")
    Flowable<DataResponse<BaseResponse>> uploadRecUserExposureData(@Field("uids") String uids);
}
