/*
 * Gives the presenter its three requests, upload-history cities, city search and POI search, as
 * Flowables it subscribes to.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.repository;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import com.app.base.http.HttpResponse;
import app.util.CommonUtils;

import com.pelrotia.pott.core.uploadpic.fragment.setlocation.SetLocContract$Repository;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.http.SetLocApi;

import io.reactivex.Flowable;

/**
 * Pass-through to SetLocApi. Each call builds the service through CommonUtils.createCachedService and returns the
 * request for the presenter to subscribe to.
 */
public class SetLocRepositoryImpl implements SetLocContract$Repository {

    @Override
    public Flowable<HttpResponse<HistoryUploadCityEntity>> getUploadHistoryCity() {
        return CommonUtils.createCachedService(SetLocApi.class).getUploadHistoryCity();
    }

    @Override
    public Flowable<HttpResponse<SearchCityEntity>> getSearchCity(String city, int offset) {
        return CommonUtils.createCachedService(SetLocApi.class).getSearchCity(city, offset);
    }

    @Override
    public Flowable<HttpResponse<PoiSearchResult>> getPoi(String poi, int offset, String countryName, String cityName) {
        return CommonUtils.createCachedService(SetLocApi.class).getPoi(poi, offset, countryName, cityName);
    }
}
