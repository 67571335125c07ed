package com.pelrotia.pott.core.uploadpic.fragment.poiselect.http;

import app.uploadpic.poiselect.entity.PoiSearchResult;
import common.framework.core.http.ResponseData;
import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddLocApi {
    /**
     * Places near a point, page by page (start is the page), narrowed by the keyword when one is given.
     */
    @FormUrlEncoded
    @POST("/v1/feed/upload/nearByPoi")
    Flowable<ResponseData<PoiSearchResult>> getPOI(@Field("uid") String uid,
                                                   @Field("start") int start,
                                                   @Field("lat") String lat,
                                                   @Field("lng") String lng,
                                                   @Field("keyword") String keyword);
}
