package com.pelrotia.pott.core.uploadpic.fragment.setlocation.repository;

import com.app.base.http.HttpResponse;
import common.network.retrofit.service.factory.ApiHelper;

import com.pelrotia.pott.core.uploadpic.fragment.setlocation.SetLocContract$Repository;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity.SearchPoiEntity;
import com.pelrotia.pott.core.uploadpic.fragment.setlocation.http.SetLocApi;

import io.reactivex.Flowable;

/**
 * Pass-through to SetLocApi. Each call builds the service through ApiHelper.create and returns the
 * request for the presenter to subscribe to.
 */
public class SetLocRepositoryImpl implements SetLocContract$Repository {

    @Override
    public Flowable<HttpResponse<HistoryUploadCityEntity>> getUploadHistoryCity() {
        return ApiHelper.create(SetLocApi.class).getUploadHistoryCity();
    }

    @Override
    public Flowable<HttpResponse<SearchCityEntity>> getSearchCity(String city, int offset) {
        return ApiHelper.create(SetLocApi.class).getSearchCity(city, offset);
    }

    @Override
    public Flowable<HttpResponse<SearchPoiEntity>> getPoi(String poi, int offset, String countryName, String cityName) {
        return ApiHelper.create(SetLocApi.class).getPoi(poi, offset, countryName, cityName);
    }
}
