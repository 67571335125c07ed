/*
 * Retrofit endpoints of the messages tab, each returning a Flowable of the wrapped reply; the two
 * paged calls send their arguments as form fields.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.http;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyBanner;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The messages tab: notification overview, one notification type in pages, its banner, and the
 * moments of followed users.
 */
public interface NotifyApi {

    @POST("/v1/notify/list/index")
    Flowable<DataResponse<NotifyEntity>> getNotify();

    @POST("/v1/notify/list/listByType")
    @FormUrlEncoded
    Flowable<DataResponse<NotifyEntity>> getNotifyByType(@Field("start") int start, @Field("type") int type);

    @POST("/v1/notify/banner/list")
    Flowable<DataResponse<NotifyBanner>> getNotifyBanner();

    /**
     * page_size is the name the server receives for pageSize.
     */
    @POST("/v1/notify/moment/list")
    @FormUrlEncoded
    Flowable<DataResponse<MomentsEntity>> getMoments(@Field("start") int start, @Field("page_size") int pageSize);
}
