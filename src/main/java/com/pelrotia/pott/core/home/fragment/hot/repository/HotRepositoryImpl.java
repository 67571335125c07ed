/*
 * Fetches the discovery-banner city list for a latitude/longitude pair by delegating to the
 * FindApi service.
 */
package com.pelrotia.pott.core.home.fragment.hot.repository;

import com.pelrotia.pott.core.home.fragment.hot.HotContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.http.FindApi;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class HotRepositoryImpl implements HotContract.Repository {


    /**
     * Asks CommonUtils for a FindApi service on every call and passes both coordinates straight
     * through, latitude first.
     */
    @Override
    public Flowable<DataResponse<LocationCityListEntity>> getDiscoveryBannerCityList(double lat, double lng) {
        // The FindApi city-list request for these coordinates, unchanged.
        return CommonUtils.createService(FindApi.class).getDiscoveryBannerCityList(lat,lng);
    }
}
