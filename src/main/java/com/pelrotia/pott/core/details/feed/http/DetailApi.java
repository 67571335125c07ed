/*
 * Declares the Retrofit endpoints that fetch feed lists for the detail screens, one per source:
 * label, user, recommend, theme, task, liked feeds, map mark, map region and nearby. Each is a
 * form-encoded POST that returns a Flowable of DataResponse wrapping CommonDataEntity, and most
 * page through results with the integer start field.
 */
package com.pelrotia.pott.core.details.feed.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Parameter order is not uniform, so callers must follow each signature. For example,
 * loadLabelFeeds takes label id, start, t_uid, while getPicDetailByUser takes uid, t_uid, start.
 * getDetailByFeedIdS sends one feeds[] field per list element and has no paging.
 * getPicDetailByNewTaskMask sends float lat and lng with no start. getPicDetailByNear sends lat
 * and lng as strings, along with a refresh flag.
 */
public interface DetailApi {
    /**
     * 根据标签获取标签所有详情内容
     */
    @POST("/v1/user/label/labelFeeds")
    @FormUrlEncoded
    Flowable<DataResponse<CommonDataEntity>> loadLabelFeeds(@Field("id") String labelId, @Field("start") int start, @Field("t_uid") String feedId);


    /**
     * 获取对应用户的帖子列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/list/userImages")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByUser(@Field("uid") String userId, @Field("t_uid") String feedId, @Field("start") int start);

    /**
     * 获取推荐列表的帖子列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommend/listV3")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByRecommend(@Field("type") String type, @Field("start") int start);

    /**
     * 获取专题列表的帖子列表
     */
    @FormUrlEncoded
    @POST("/v1/activity/banner/feedListByThemeId")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByThem(@Field("theme_id") String themeId, @Field("start") int start);

    /**
     * 获取新的任务帖子列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommend/likeTaskFeedList")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByNewTask(@Field("start") int start);

    /**
     * 获取喜欢过的帖子列表
     */
    @FormUrlEncoded
    @POST("/v1/moments/user/likeList")
    Flowable<DataResponse<CommonDataEntity>> getDetailByFeedIdS(@Field("feeds[]") List<String> feedIdS);


    /**
     * 获取地图标签的ID下的帖子列表
     */
    @FormUrlEncoded
    @POST("/v1/homepage/map/userFeedListByType")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByMapMark(@Field("distinct") String distinct, @Field("country") String country, @Field("city")String city,@Field("bid") String bid,
                                                                      @Field("sid") String sid, @Field("start") int start);


    /**
     * 下发任务地图获取帖子
     */
    @FormUrlEncoded
    @POST("/v1/feed/localrecommend/markTaskFeedList")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByNewTaskMask(@Field("lat") float lat, @Field("lng") float lng);


    /**
     * 地图国家或城市下的帖子
     */
    @FormUrlEncoded
    @POST("/v1/user/map/countryOrCityFeed")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByCountryOrCity(@Field("t_uid") String uId, @Field("start") int start, @Field("country") String country, @Field("city") String city, @Field("distinct") String distinct);

    /**
     * 地图附近页面获取帖子列表
     */
    @FormUrlEncoded
    @POST("/v1/user/map/nearbyFeed")
    Flowable<DataResponse<CommonDataEntity>> getPicDetailByNear(@Field("start") int start, @Field("refresh") int refresh, @Field("lng") String lng, @Field("lat") String lat);
}
