/*
 * Declares Retrofit form-encoded POST calls for label feeds, label base info, prize winners, feeds
 * by mark type and the collection list, each returning a Flowable of DataResponse wrapping an
 * entity. FeedParam bundles the arguments of getFeed as one mutable value object in the same
 * order, with page sitting where getFeed takes start. A caller pages through a label feed by
 * passing each response entity to updateLastFeedId, which moves lastFeedId to the last item's feed
 * id before the next request is built from the fields.
 */
package com.pelrotia.pott.core.details.location.label.http;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;

import app.collection.model.CollectionEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LabelApi {

    /**
     * 获取 label 下面的信息
     */
    @FormUrlEncoded
    @POST("/v1/label/list/feedListByLabelId")
    Flowable<DataResponse<CommonDataEntity>> getFeed(@Field("type") String type,
                                                @Field("lat") double lat,
                                                @Field("lng") double lon,
                                                @Field("country") String country,
                                                @Field("id") String uid,
                                                @Field("name") String name,
                                                @Field("sort") String sort,
                                                @Field("start") int start,
                                                @Field("feedId") String feedid,
                                                @Field("lastFeedId") String lastFeedid);


    /**
     * 获取 label 基础信息
     */
    @FormUrlEncoded
    @POST("/v1/label/list/labelBaseInfo")
    Flowable<DataResponse<LabelEntity>> getFeedInfo(@Field("country") String country,
                                               @Field("id") String id,
                                               @Field("lat") String lat,
                                               @Field("lng") String lng,
                                               @Field("name") String name,
                                               @Field("start") int start);


    /**
     * 获取获奖用户列表
     */
    @FormUrlEncoded
    @POST("/v1/label/list/winnerList")
    Flowable<DataResponse<PraiseListEntity>> getPrizeUser(@Field("prize_id") String id, @Field("start") int start);

    /**
     * 按标记类型获取用户动态列表
     */

    @FormUrlEncoded
    @POST("/v1/homepage/mapV2/userMarkFeedListByType")
    Flowable<DataResponse<CommonDataEntity>> getFeedByMark(@Field("start") int start,
                                                      @Field("country") String country,
                                                      @Field("distinct") String distinct,
                                                      @Field("city") String city,
                                                      @Field("bid") String bid,
                                                      @Field("sid") String sid,
                                                      @Field("sort") String sort,
                                                      @Field("province") String province);

    /**
     * 我的收藏列表
     */

    @FormUrlEncoded
    @POST("v1/notify/pull/collectList")
    Flowable<DataResponse<CollectionEntity>> getCollectionList(@Field("start") int start);

    /**
     * Public fields make this a plain holder; equals, hashCode and toString cover all ten fields,
     * so two params are equal only when every field matches.
     */
    class FeedParam {

        public String type;
        public double lat;
        public double lng;
        public String country;
        public String id;
        public String name;
        public String sort;
        public int page;
        public String feedId;
        public String lastFeedId;

        /**
         * Arguments are stored as given with no null checks, so any String field may be null;
         * equals and hashCode handle null as its own value.
         */
        public FeedParam(String type, double lat, double lng, String country, String id, String name, String sort, int page, String feedId, String lastFeedid) {
            this.type = type;
            this.lat = lat;
            this.lng = lng;
            this.country = country;
            this.id = id;
            this.name = name;
            this.sort = sort;
            this.page = page;
            this.feedId = feedId;
            this.lastFeedId = lastFeedid;
        }

        /**
         * equals asks the other object's canEqual, so a subclass that overrides canEqual to
         * require its own type keeps equality symmetric with a plain FeedParam.
         */
        public boolean canEqual(Object o) {
            return o instanceof FeedParam;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof FeedParam)) {
                return false;
            }
            FeedParam other = (FeedParam) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (type == null ? other.type != null : !type.equals(other.type)) {
                return false;
            }
            // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from
            // -0.0, which matches the doubleToLongBits folding in hashCode so equal objects get
            // equal hashes.
            if (Double.compare(lat, other.lat) != 0) {
                return false;
            }
            if (Double.compare(lng, other.lng) != 0) {
                return false;
            }
            if (country == null ? other.country != null : !country.equals(other.country)) {
                return false;
            }
            if (id == null ? other.id != null : !id.equals(other.id)) {
                return false;
            }
            if (name == null ? other.name != null : !name.equals(other.name)) {
                return false;
            }
            if (sort == null ? other.sort != null : !sort.equals(other.sort)) {
                return false;
            }
            if (page != other.page) {
                return false;
            }
            if (feedId == null ? other.feedId != null : !feedId.equals(other.feedId)) {
                return false;
            }
            if (lastFeedId == null ? other.lastFeedId != null : !lastFeedId.equals(other.lastFeedId)) {
                return false;
            }
            return true;
        }

        /**
         * Starts at 1 and, for each field in turn, multiplies by 59 and adds that field's hash,
         * adding 43 for a null field; with a null type the first step gives 1*59+43 = 102.
         * Overflow wraps silently, which only scrambles the value further.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + (type == null ? 43 : type.hashCode());
            long latBits = Double.doubleToLongBits(lat);
            // The XOR folds the high 32 bits of the double's bit pattern into the low 32, and the
            // int cast keeps the low 32, so both halves affect the hash.
            result = result * 59 + (int) (latBits ^ latBits >>> 32);
            long lngBits = Double.doubleToLongBits(lng);
            result = result * 59 + (int) (lngBits ^ lngBits >>> 32);
            result = result * 59 + (country == null ? 43 : country.hashCode());
            result = result * 59 + (id == null ? 43 : id.hashCode());
            result = result * 59 + (name == null ? 43 : name.hashCode());
            result = result * 59 + (sort == null ? 43 : sort.hashCode());
            result = result * 59 + page;
            result = result * 59 + (feedId == null ? 43 : feedId.hashCode());
            result = result * 59 + (lastFeedId == null ? 43 : lastFeedId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "LabelApi.FeedParam(type=" + type + ", lat=" + lat + ", lng=" + lng + ", country=" + country
                    + ", id=" + id + ", name=" + name + ", sort=" + sort + ", page=" + page
                    + ", feedId=" + feedId + ", lastFeedid=" + lastFeedId + ")";
        }

        /**
         * Mutates this instance and returns it for chaining. Because lastFeedId takes part in
         * equals and hashCode, calling this while the object is a key in a hash-based collection
         * leaves it filed under its old hash.
         */
        public FeedParam updateLastFeedId(CommonDataEntity entity) {
            // A null entity, a null list or an empty list leaves lastFeedId unchanged, so the
            // value from the previous page is kept.
            if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                // Takes the feed id of the final element, e.g. index 2 of a three-item page.
                lastFeedId = entity.getList().get(entity.getList().size() - 1).getFeedid();
            }
            return this;
        }
    }


}
