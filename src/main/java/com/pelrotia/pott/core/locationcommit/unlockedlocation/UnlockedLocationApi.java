/*
 * Declares the Retrofit endpoints for the location-recommendation flow: loading the selectable
 * location types, paging through locations awaiting recommendation, loading one location's images,
 * and committing a recommendation. Each method returns a Flowable wrapping a DataResponse. Under
 * the RxJava call adapter the request is sent only when the Flowable is subscribed.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation;

import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.SelectLocationTypeData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationPicsData;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UnlockedLocationApi {
    /**
     * Takes no parameters, and the response data is a list of type options that each carry their
     * own tags.
     */
    @GET("/v1/address/upload/typeList")
    Flowable<DataResponse<List<SelectLocationTypeData>>> selectLocationType();

    @FormUrlEncoded
    @POST("/v1/address/upload/commit")
    Flowable<DataResponse<Object>> submitRecommendLocation(@Field("sid") String sid, @Field("bgImages") String bgImages,
                                                                       @Field("sidType") String sidType, @Field("sidFeature") String sidFeature,
                                                                       @Field("recommendReason") String recommendReason, @Field("shopkeeper") int shopkeeper,
                                                                       @Field("shopkeeperName") String shopkeeperName, @Field("shopkeeperPhoneNumber") String shopkeeperPhoneNumber,
                                            @Field("shopkeeperWxNumber") String shopkeeperWxNumber);

    /**
     * 获取待推荐地点的列表
     */
    @FormUrlEncoded
    @POST("/v1/address/upload/userUploadAddressList")
    Flowable<DataResponse<UnLockLocationData>> getUnlockLocationList(@Field("start") int start);

    /**
     * 获取待推荐地点的图片地址
     */
    @FormUrlEncoded
    @POST("/v1/address/upload/addressImageList")
    Flowable<DataResponse<UnLockLocationPicsData>> getUnlockLocationPicList(@Field("sid") String sid);
}
