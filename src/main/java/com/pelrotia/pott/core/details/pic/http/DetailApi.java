/*
 * Declares Retrofit endpoints for several kinds of query: by feed ids, user, country or city,
 * place id, map mark, nearby position, task, recommendation type and theme. Each one POSTs
 * form-encoded fields and returns a Flowable of ApiResponse wrapping CommonDataEntity. Eight of
 * the ten send a start integer. The request is only made once the returned Flowable is subscribed.
 */
package com.pelrotia.pott.core.details.pic.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import lib.framework.base.response.ApiResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DetailApi {
    @FormUrlEncoded
    @POST("/v1/moments/user/likeList")
    Flowable<ApiResponse<CommonDataEntity>> getDetailByFeedIdS(@Field("feeds[]") List<String> feeds);

    @FormUrlEncoded
    @POST("/v1/user/map/countryOrCityFeed")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByCountryOrCity(@Field("t_uid") String targetUid, @Field("start") int start, @Field("country") String country, @Field("city") String city, @Field("distinct") String distinct);

    @FormUrlEncoded
    @POST("/v1/feed/recommend/listById")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByLocDetail(@Field("type") String type, @Field("id") String id, @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/homepage/map/userFeedListByType")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByMapMark(@Field("distinct") String distinct, @Field("country") String country, @Field("city") String city, @Field("bid") String bid, @Field("sid") String sid, @Field("start") int start);

    /**
     * Here lat and lng are strings, while getPicDetailByNewTaskMask below takes floats, which are
     * sent as their decimal text.
     */
    @FormUrlEncoded
    @POST("/v1/user/map/nearbyFeed")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByNear(@Field("start") int start, @Field("refresh") int refresh, @Field("lng") String lng, @Field("lat") String lat);

    @FormUrlEncoded
    @POST("/v1/feed/recommend/likeTaskFeedList")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByNewTask(@Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/feed/localrecommend/markTaskFeedList")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByNewTaskMask(@Field("lat") float lat, @Field("lng") float lng);

    @FormUrlEncoded
    @POST("/v1/feed/recommend/listV3")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByRecommend(@Field("type") String type, @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/activity/banner/feedListByThemeId")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByThem(@Field("theme_id") String themeId, @Field("start") int start);

    @FormUrlEncoded
    @POST("/v1/feed/list/userImages")
    Flowable<ApiResponse<CommonDataEntity>> getPicDetailByUser(@Field("uid") String uid, @Field("t_uid") String targetUid, @Field("start") int start);
}
