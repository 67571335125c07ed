/*
 * Declares the Retrofit endpoints that the location detail screens use. Each endpoint is a
 * form-encoded POST that returns an RxJava Flowable wrapping a DataResponse. The endpoints cover
 * feed pages keyed either by type and id or by store id, user lists, nearby locations, a single
 * store's detail, and two search calls built from a free-form field map. FeedParam carries one
 * feed query's values between requests. Its applyNextStart copies the server's next start value
 * into page after each response.
 */
package com.pelrotia.pott.core.details.location.main.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *
 * @desc   ：基地详情评算号相关Api
 */
public interface LocDetailApi {

    /**
     * Fetches a feed page by content type and id, with the user's coordinates, a start offset and
     * a sort key.
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommend/listById")
    Flowable<DataResponse<CommonDataEntity>> getFeed(@Field("type") String type,
                                                        @Field("id") String id,
                                                        @Field("lat") double lat,
                                                        @Field("lng") double lng,
                                                        @Field("start") int start,
                                                        @Field("sort") String sort
                                                      );

    /**
     * This overload differs in parameter types from the one above, so Java picks by argument
     * types. It targets a different path and keys the feed by sid and uid.
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommend/userAddressFeed")
    Flowable<DataResponse<CommonDataEntity>> getFeed(@Field("sid") String sid,
                                                        @Field("lat") double lat,
                                                        @Field("lng") double lng,
                                                        @Field("start") int start,
                                                        @Field("uid") String uid,
                                                        @Field("sort") String sort);


    /**
     * Both getUserList overloads post to the same path. This one sends type and id.
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommend/userList")
    Flowable<DataResponse<UserListEntity>> getUserList(@Field("type") String type,
                                                         @Field("id") String id,
                                                         @Field("start") int start);

    /**
     * This one sends sid instead of type and id.
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommend/userList")
    Flowable<DataResponse<UserListEntity>> getUserList(@Field("sid") String sid,
                                                         @Field("start") int start);

    /**
     * Sends both the user's coordinates and the store's coordinates, plus the store id as sid.
     */
    @FormUrlEncoded
    @POST("/v1/address/recommend/nearByList")
    Flowable<DataResponse<RecommendLocationEntity>> getFeedNearList(@Field("lat") double lat,
                                                                       @Field("lng") double lng,
                                                                       @Field("storeLat") double storeLat,
                                                                       @Field("storeLng") double storeLng,
                                                                       @Field("start") int start,
                                                                       @Field("sid") String storeId);

    @FormUrlEncoded
    @POST("/v1/address/recommend/storeDetail")
    Flowable<DataResponse<StoreDetailEntity>> getFeedLocal(@Field("sid") String sid,
                                                              @Field("lat") double lat,
                                                              @Field("lng") double lng);


    /**
     * Each map entry becomes one form field. Retrofit rejects a null key or value in a FieldMap.
     */
    @FormUrlEncoded
    @POST("/v1/search/poi/baseInfo")
    Flowable<DataResponse<CommonDataEntity>> getFeedBySearchBaseInfo(@FieldMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("/v1/search/poi/feedList")
    Flowable<DataResponse<CommonDataEntity>> getFeedBySearch(@FieldMap Map<String, Object> query);

    /**
     * Lombok generates accessors, equals, hashCode, toString and a constructor taking type, lat,
     * lng, id, sort and page in that order.
     */
    @Data
    @AllArgsConstructor
    class FeedParam {
        public String type;
        public double lat;
        public double lng;
        public String id;
        public String sort;
        public int page;

        /**
         * Lombok's generated equals calls canEqual, so only objects that are FeedParam instances
         * can compare equal.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof FeedParam;
        }

        /**
         * A null response leaves page unchanged. For example, a response with next_start 20 sets
         * page to 20. Returns this so calls can be chained.
         */
        public FeedParam applyNextStart(CommonDataEntity commonDataEntity) {
            if (commonDataEntity != null) {
                this.page = commonDataEntity.getNext_start();
            }
            return this;
        }
    }

}
