/*
 * Declares the Retrofit HTTP endpoints for the home feed, the interest list, interest submission
 * and the map location feed. Each method returns a Flowable of DataResponse, so no request is sent
 * until something subscribes.
 */
package com.pelrotia.pott.core.home.activity.http;

import com.pelrotia.pott.core.home.activity.entity.HobbyEntity;
import com.pelrotia.pott.core.home.activity.entity.HobbySubmitEntity;
import com.pelrotia.pott.core.home.activity.entity.HomeDataEntity;
import com.pelrotia.pott.core.home.activity.entity.MapLocationEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path; the
     * others, starting with "/", resolve from the host root.
     */
    @FormUrlEncoded
    @POST("v1/home/list")
    Flowable<DataResponse<List<HomeDataEntity>>> getHomeList(@Field("page") int page);

    @POST("/v1/discovery/interest/list")
    Flowable<DataResponse<HobbyEntity>> getHobbyList();

    @FormUrlEncoded
    @POST("/v1/discovery/interest/commit")
    Flowable<DataResponse<HobbySubmitEntity>> submitHobby(@Field("interests") String interest);

    /**
     * start and time are sent as form fields.
     */
    @FormUrlEncoded
    @POST("/v1/homepage/task/shootTimeDayFeed")
    Flowable<DataResponse<MapLocationEntity>> getMapLocationList(@Field("start") int start, @Field("time") String time);
}
