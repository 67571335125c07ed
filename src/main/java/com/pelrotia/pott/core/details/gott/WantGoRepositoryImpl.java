/*
 * Forwards each want-to-go request to a WanttgoApi service obtained from
 * CommonUtils.createCachedService. It passes the arguments on in the order received and returns
 * the resulting Flowable to the presenter, which subscribes to it.
 */
package com.pelrotia.pott.core.details.gott;

import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * Want-to-go marks from WanttgoApi; each method returns the request without subscribing to it.
 */
public class WantGoRepositoryImpl implements WantToGoContract$Repository {

    /**
     * Serves both the top pages and the bottom cards; the presenter tells them apart only by which
     * adapter it fills, not by anything sent here.
     */
    @Override
    public Flowable<DataResponse<MarkDetailEntity>> getMarkDetail(int colledType, int sort, float lat, float lng, int page) {
        return CommonUtils.createCachedService(WanttgoApi.class).getMarkDetail(colledType, sort, lat, lng, page);
    }

    @Override
    public Flowable<DataResponse<MarkDetailEntity>> getMarkCity(int sort, float lat, float lng, String city, String country) {
        return CommonUtils.createCachedService(WanttgoApi.class).getMarkCity(sort, lat, lng, city, country);
    }

    @Override
    public Flowable<DataResponse<MarkDetailEntity>> getMarkCountryList(String country, int sort, float lat, float lng) {
        return CommonUtils.createCachedService(WanttgoApi.class).getMarkCountryList(country, sort, lat, lng);
    }

    @Override
    public Flowable<DataResponse<MarkDetailEntity>> getMarkCountryCity(String country, int sort, float lat, float lng) {
        return CommonUtils.createCachedService(WanttgoApi.class).getMarkCountryCity(country, sort, lat, lng);
    }

    @Override
    public Flowable<DataResponse<HeadInfo>> getHeadInfo() {
        return CommonUtils.createCachedService(WanttgoApi.class).getHeadInfo();
    }

    /**
     * Coordinates arrive here as strings, unlike the float coordinates of the other calls.
     */
    @Override
    public Flowable<DataResponse<MapGoneDataEntity>> getMapMarker(String lat, String lng, int level) {
        return CommonUtils.createCachedService(WanttgoApi.class).getMapMarker(lat, lng, level);
    }
}
