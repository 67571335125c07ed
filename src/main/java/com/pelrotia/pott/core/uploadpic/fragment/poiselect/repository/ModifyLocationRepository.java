/*
 * Supplies the presenter's three location requests (city search, place search and upload history)
 * by calling LocationApi on a service from CommonUtils.createCachedService. Each map(r -> r)
 * passes the responses through unchanged.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.repository;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.ModifyLocationContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.http.LocationApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class ModifyLocationRepository implements ModifyLocationContract.Repository {
    @Override
    public Flowable<DataResponse<SearchCityEntity>> getSearchCity(String key, int start) {
        return CommonUtils.createCachedService(LocationApi.class).getSearchCity(key, start).map(r -> r);
    }

    @Override
    public Flowable<DataResponse<PoiSearchResult>> getPoi(String key, int start, String country, String city) {
        return CommonUtils.createCachedService(LocationApi.class).getPoi(key, start, country, city).map(r -> r);
    }

    @Override
    public Flowable<DataResponse<HistoryUploadCityEntity>> getUploadHistoryCity() {
        return CommonUtils.createCachedService(LocationApi.class).getUploadHistoryCity().map(r -> r);
    }
}
