package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.repository;

import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.ModifyLocationContract$Repository;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.entity.SearchPoiEntity;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.http.LocationApi;

import d.a.a.e.ApiClient;

import common.framework.core.http.ResponseData;

import g.a.ResponseObservable;

/**
 * Repository for the modify-location screen. Each call builds a new LocationApi through ApiClient
 * and returns the request observable without subscribing to it, so the caller decides when the
 * request runs.
 */
public class ModifyLocationRepository implements ModifyLocationContract$Repository {
    @Override // com.pelrotia.pott.core.uploadpic.fragment.modifylocation.ModifyLocationContract$Repository
    public ResponseObservable<ResponseData<SearchPoiEntity>> getPoi(String keyword, int index, String country, String city) {
        // Arguments pass through in the same order: keyword, page index, country, city.
        return ApiClient.create(LocationApi.class).getPoi(keyword, index, country, city);
    }

    @Override // com.pelrotia.pott.core.uploadpic.fragment.modifylocation.ModifyLocationContract$Repository
    public ResponseObservable<ResponseData<SearchCityEntity>> getSearchCity(String keyword, int index) {
        return ApiClient.create(LocationApi.class).getSearchCity(keyword, index);
    }

    @Override // com.pelrotia.pott.core.uploadpic.fragment.modifylocation.ModifyLocationContract$Repository
    public ResponseObservable<ResponseData<HistoryUploadCityEntity>> getUploadHistoryCity() {
        return ApiClient.create(LocationApi.class).getUploadHistoryCity();
    }
}
