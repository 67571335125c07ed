/*
 * Declares the three map-sharing endpoints as a Retrofit interface. Each call emits the server's
 * reply once the request completes. The style list comes from getMaps, the data for one style and
 * location comes from getMapShareInfoV2, and an unlock is reported through uploadUnlock.
 */
package com.pelrotia.pott.core.share.mapStyle.http;

import com.pelrotia.pott.core.share.mapStyle.data.ItemFillMapDataEntity;
import com.pelrotia.pott.core.share.mapStyle.data.ItemMapShareStyleEntity;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service for map sharing. Each call returns a Flowable wrapping a DataResponse.
 */
public interface MapShareAPi {

    @POST("/v1/user/map/getMaps")
    Flowable<DataResponse<List<ItemMapShareStyleEntity>>> getAllMapShareInfo();

    @FormUrlEncoded
    @POST("/v1/user/map/getMapShareInfoV2")
    Flowable<DataResponse<ItemFillMapDataEntity>> getItemFillMapDataInfo(@Field("type") int type,
                                                                            @Field("lat") double lat,
                                                                            @Field("lng") double lng);

    /**
     * Reports the unlock for one style type. The reply carries a BaseResponse inside the
     * DataResponse wrapper.
     */
    @FormUrlEncoded
    @POST("/v1/user/map/uploadUnlock")
    Flowable<DataResponse<BaseResponse>> uploadShareUnlockStatus(@Field("type") int type);
}
