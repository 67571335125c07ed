/*
 * Builds both location searches through a cached LocationApi service. Each adds the device
 * position from AppGlobals to the keyword and the start offset.
 */
package com.pelrotia.pott.core.searchall.fragment.location.repository;

import com.pelrotia.pott.core.searchall.fragment.location.LocationContract$Repository;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.core.searchall.fragment.location.http.LocationApi;

import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * Location search near the device: the current position (0,0 without location permission) goes
 * with each query.
 */
public class LocationRepositoryImpl implements LocationContract$Repository {

    @Override
    public Flowable<DataResponse<SearchLocationEntity>> getSearchLocation(String name, int page) {
        // Latitude is passed before longitude, and both doubles are narrowed to float, so the
        // position is sent with float precision.
        return CommonUtils.createCachedService(LocationApi.class)
                .getSearchLocation(name, (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(), page);
    }

    @Override
    public Flowable<DataResponse<SearchAllEntity>> getSearchAll(String key, int startIndex) {
        // Handles the position the same way as getSearchLocation; startIndex is the previous
        // page's nextStart, or 0 for the first page.
        return CommonUtils.createCachedService(LocationApi.class)
                .getSearchAll(key, (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(), startIndex);
    }
}
