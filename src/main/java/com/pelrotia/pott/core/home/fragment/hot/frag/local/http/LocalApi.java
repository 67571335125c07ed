/*
 * Declares two Retrofit form-encoded POST calls for the local feed. One sends location fields and
 * a start value and returns feed data; the other sends only start and returns the location list.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LocalApi {

    // 获取本地数据
    @FormUrlEncoded
    @POST("/v1/feed/localrecommend/feedList")
    Flowable<DataResponse<CommonDataEntity>> getLocalFeed(@Field("country") String country, @Field("province") String province, @Field("name") String name, @Field("level") String level, @Field("lat") String lat, @Field("lng") String lng, @Field("local_recommend") String localRecommend, @Field("type") String type, @Field("start") int start);

    // 获取本地列表
    @FormUrlEncoded
    @POST("/v1/feed/localrecommend/locationList")
    Flowable<DataResponse<LocalListEntity>> getLocalLocationList(@Field("start") int start);

}
