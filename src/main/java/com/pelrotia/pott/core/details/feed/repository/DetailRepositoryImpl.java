/*
 * Gives the detail screens their feed and search data. Each method obtains an API interface
 * through CommonUtils.createCachedService and passes its arguments on, returning the call's
 * Flowable<DataResponse<...>> without subscribing to it. Only getFeedByMapSite and getSearchAll
 * read the current location from AppGlobals, and getSearchHeader flattens a KeyBean into a field
 * map. The class keeps no state between calls, so methods may be called in any order.
 */
package com.pelrotia.pott.core.details.feed.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.http.DetailApi;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.core.searchall.fragment.location.http.LocationApi;

import app.jalnovan.main.feature.AppGlobals;
import app.label.feed.LabelFeedRequest;
import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields. Every method asks CommonUtils for the service on each call, so nothing here
 * depends on earlier calls.
 */
public class DetailRepositoryImpl implements DetailContract.Repository {
    @Override
    public Flowable<DataResponse<CommonDataEntity>> getDetailByFeedIdS(List<String> idUrls) {
        // The id list goes to the API unchanged, so the order and any duplicates are the caller's.
        return CommonUtils.createCachedService(DetailApi.class).getDetailByFeedIdS(idUrls);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeedByMapSite(String keyWord, String page, int perPage, String country) {
        // The coordinates are read when the method is called, not when the Flowable is subscribed,
        // so each page request uses the location at the moment it was built.
        double latitude = AppGlobals.getLatitude();
        double longitude = AppGlobals.getLongitude();
        // The arguments are positional: keyword, latitude, longitude, null, page, null, "new",
        // perPage, null, country. Reordering FeedParam's constructor would silently shift these
        // values.
        LabelApi.FeedParam feedParam = new LabelApi.FeedParam(keyWord, latitude, longitude, null, page, null, "new", perPage, null, country);
        // Goes through LabelFeedRequest instead of a service created here.
        return LabelFeedRequest.fetchLabelFeed(feedParam);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeedByMark(int sid, String distinctType, String start, String page, String cursor, String scroll, String address, String name) {
        // All eight arguments are forwarded in the order the interface method declares them.
        return CommonUtils.createCachedService(LabelApi.class).getFeedByMark(sid, distinctType, start, page, cursor, scroll, address, name);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getPicDetailByCountryOrCity(String searchType, int searchNumber, String mPageNo, String longitude, String latitude) {
        return CommonUtils.createCachedService(DetailApi.class).getPicDetailByCountryOrCity(searchType, searchNumber, mPageNo, longitude, latitude);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getPicDetailByMapMark(String searchNumber, String mPageNo, String searchType, String sid, String distinctType, int start) {
        return CommonUtils.createCachedService(DetailApi.class).getPicDetailByMapMark(searchNumber, mPageNo, searchType, sid, distinctType, start);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getPicDetailByNewTask(int mPageNo) {
        return CommonUtils.createCachedService(DetailApi.class).getPicDetailByNewTask(mPageNo);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getPicDetailByNewTaskMask(float longitude, float latitude) {
        // Longitude comes before latitude here, which is the opposite of getSearchAll.
        return CommonUtils.createCachedService(DetailApi.class).getPicDetailByNewTaskMask(longitude, latitude);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getPicDetailByRecommend(int mPageNo) {
        // The first argument is always the literal "feed". Callers only choose the page.
        return CommonUtils.createCachedService(DetailApi.class).getPicDetailByRecommend("feed", mPageNo);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getPicDetailByThemeId(String id, int start) {
        // Maps this interface method onto getPicDetailByThem, forwarding id and start.
        return CommonUtils.createCachedService(DetailApi.class).getPicDetailByThem(id, start);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getPicDetailByUser(String userId, String axRide, int mPageNo) {
        return CommonUtils.createCachedService(DetailApi.class).getPicDetailByUser(userId, axRide, mPageNo);
    }

    @Override
    public Flowable<DataResponse<SearchAllEntity>> getSearchAll(String key, int start) {
        // The double coordinates are narrowed to float, which keeps about seven significant
        // digits. A longitude like 121.4737019 keeps only around four or five decimal places.
        return CommonUtils.createCachedService(LocationApi.class).getSearchAll(key, (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(), start);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getSearchHeader(SearchLocationEntity.ListBean.KeyBean keyBean, String sort, int start) {
        // The map keys are the request field names the endpoint receives. keyBean must be
        // non-null, because every getter below is called on it.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("sort", sort);
        hashMap.put("start", start);
        hashMap.put("address", keyBean.getAddress());
        hashMap.put("area", keyBean.getArea());
        hashMap.put("business", keyBean.getBusiness());
        hashMap.put("city", keyBean.getCity());
        hashMap.put("country", keyBean.getCountry());
        hashMap.put("distinctType", keyBean.getDistinctType());
        hashMap.put("formattedAddress", keyBean.getFormattedAddress());
        hashMap.put("province", keyBean.getProvince());
        hashMap.put("sid", keyBean.getSid());
        hashMap.put("sidLat", keyBean.getSidLat());
        hashMap.put("sidLng", keyBean.getSidLng());
        // The whole map is handed to getFeedBySearch in one call.
        return CommonUtils.createCachedService(LocDetailApi.class).getFeedBySearch(hashMap);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> loadLabelFeeds(String id, int page, String resId) {
        return CommonUtils.createCachedService(DetailApi.class).loadLabelFeeds(id, page, resId);
    }
}
