/*
 * Serves the location-editing screen's three remote queries by forwarding each one unchanged to a
 * LocationApi service. That service is obtained from CommonUtils.createCachedService on every
 * call. The queries are a paged POI search within a country and city, a paged city search by
 * keyword, and the list of cities used in earlier uploads. No state is kept between calls, and
 * each returned Flowable comes straight from the service.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.repository;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.ModifyLocationContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.http.LocationApi;

import app.util.CommonUtils;

import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

public class ModifyLocationRepository implements ModifyLocationContract.Repository {
    @Override
    public Flowable<ResponseData<PoiSearchResult>> getPoi(String keyword, int index, String country, String city) {
        // The index argument is passed through as the page of results to fetch, so load-more calls
        // simply raise it.
        return CommonUtils.createCachedService(LocationApi.class).getPoi(keyword, index, country, city);
    }

    @Override
    public Flowable<ResponseData<SearchCityEntity>> getSearchCity(String keyword, int index) {
        return CommonUtils.createCachedService(LocationApi.class).getSearchCity(keyword, index);
    }

    @Override
    public Flowable<ResponseData<HistoryUploadCityEntity>> getUploadHistoryCity() {
        return CommonUtils.createCachedService(LocationApi.class).getUploadHistoryCity();
    }
}
