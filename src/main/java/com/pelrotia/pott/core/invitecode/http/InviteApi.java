package com.pelrotia.pott.core.invitecode.http;

import com.pelrotia.pott.core.invitecode.entity.InviteEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The signed-in user's invite codes, a page at a time.
 */
public interface InviteApi {
    @FormUrlEncoded
    @POST("/v1/user/invite/codeList")
    Flowable<DataResponse<InviteEntity>> getInvite(@Field("page") int page);
}
