/*
 * Builds the location detail requests as RxJava Flowables from a LocDetailApi service made by
 * CommonUtils.createCachedService on each call. The presenter subscribes to them, so no request
 * runs in this class. The two search methods flatten the same eleven KeyBean fields into a
 * parameter map. The paged one adds sort and start, and the base-info one adds lat and lng.
 */
package com.pelrotia.pott.core.details.location.main.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.LocDetailContract;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.startup.helper.AppContext;
import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class LocDetailRepositoryImpl implements LocDetailContract.Repository {

    @Override
    public Flowable<DataResponse<UserListEntity>> getUserList(String source, String locId, int start) {
        // locId is passed where the API takes the location id, alongside source and start.
        return CommonUtils.createCachedService(LocDetailApi.class).getUserList(source, locId, start);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeed(String source, int start, String uid) {
        // Latitude and longitude are read from AppContext when the Flowable is built, and the last
        // argument is always an empty string.
        return CommonUtils.createCachedService(LocDetailApi.class).getFeed(source, AppContext.getLatitude(), AppContext.getLongitude(), start, uid, "");
    }

    @Override
    public Flowable<DataResponse<UserListEntity>> getUserList(String id, int start) {
        return CommonUtils.createCachedService(LocDetailApi.class).getUserList(id, start);
    }

    @Override
    public Flowable<DataResponse<StoreDetailEntity>> getStoreDetail(double lat, double lng, String locType) {
        // The arguments are reordered for the API: locType goes first, then lat and lng.
        return CommonUtils.createCachedService(LocDetailApi.class).getFeedLocal(locType, lat, lng);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeedBySearch(SearchLocationEntity.ListBean.KeyBean key, String sort, int start) {
        // key must be non-null because every field is read from it; sort and start sit next to the
        // eleven key fields.
        Map<String, Object> params = new HashMap<>();
        params.put("sort", sort);
        params.put("start", start);
        params.put("address", key.getAddress());
        params.put("area", key.getArea());
        params.put("business", key.getBusiness());
        params.put("city", key.getCity());
        params.put("country", key.getCountry());
        params.put("distinctType", key.getDistinctType());
        params.put("formattedAddress", key.getFormattedAddress());
        params.put("province", key.getProvince());
        params.put("sid", key.getSid());
        params.put("sidLat", key.getSidLat());
        params.put("sidLng", key.getSidLng());

        return CommonUtils.createCachedService(LocDetailApi.class).getFeedBySearch(params);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean key, float lat, float lng) {
        Map<String, Object> params = new HashMap<>();
        // The float coordinates are boxed into the map in place of sort and start; the key fields
        // match getFeedBySearch.
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("address", key.getAddress());
        params.put("area", key.getArea());
        params.put("business", key.getBusiness());
        params.put("city", key.getCity());
        params.put("country", key.getCountry());
        params.put("distinctType", key.getDistinctType());
        params.put("formattedAddress", key.getFormattedAddress());
        params.put("province", key.getProvince());
        params.put("sid", key.getSid());
        params.put("sidLat", key.getSidLat());
        params.put("sidLng", key.getSidLng());
        return CommonUtils.createCachedService(LocDetailApi.class).getFeedBySearchBaseInfo(params);
    }
}
