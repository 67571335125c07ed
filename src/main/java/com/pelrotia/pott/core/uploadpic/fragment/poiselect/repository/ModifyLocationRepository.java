package com.pelrotia.pott.core.uploadpic.fragment.poiselect.repository;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.ModifyLocationContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.HistoryUploadCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.SearchCityEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.SearchPoiEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.http.LocationApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class ModifyLocationRepository implements ModifyLocationContract.Repository {
    @Override
    public Flowable<DataResponse<SearchCityEntity>> getSearchCity(String key, int start) {
        return CommonUtils.createCachedService(LocationApi.class).getSearchCity(key, start);
    }

    @Override
    public Flowable<DataResponse<SearchPoiEntity>> getPoi(String key, int start, String country, String city) {
        return CommonUtils.createCachedService(LocationApi.class).getPoi(key, start, country, city);
    }

    @Override
    public Flowable<DataResponse<HistoryUploadCityEntity>> getUploadHistoryCity() {
        return CommonUtils.createCachedService(LocationApi.class).getUploadHistoryCity();
    }
}
