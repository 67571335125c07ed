package com.pelrotia.pott.core.search.fragment.contact.http;

import app.common.album.StatsManager.ContactInfo;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContactApi {
    @POST("/v1/account/addressbook/userList")
    @FormUrlEncoded
    Flowable<DataResponse<List<ContactInfo>>> getContactInfo(@Field("showFollow") int type);

    /**
     * Each list entry becomes a repeated phone[] or desc[] form field, so the server can pair them
     * only by position.
     */
    @POST("/v1/account/addressbook/upload")
    @FormUrlEncoded
    Flowable<DataResponse<BaseResponse>> postContactInfo(@Field("phone[]") List<String> phone, @Field("desc[]") List<String> desc);
}
