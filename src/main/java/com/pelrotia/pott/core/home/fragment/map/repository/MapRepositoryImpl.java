package com.pelrotia.pott.core.home.fragment.map.repository;

import com.pelrotia.pott.core.home.fragment.map.MapContract;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.home.fragment.map.http.MapApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

/**
 * Each call builds the API service through createCachedService. The presenter subscribes to the
 * returned stream.
 */
public class MapRepositoryImpl implements MapContract.Repository {
    @Override
    public Flowable<DataResponse<BaseResponse>> cancelCard(String str) {
        return CommonUtils.createCachedService(MapApi.class).cancelCard(str);
    }

    @Override
    public Flowable<DataResponse<MapCardDataEntity>> getMapCardData(double d2, double d3, int i2) {
        return CommonUtils.createCachedService(MapApi.class).getMapCardData(d2, d3, i2);
    }

    @Override
    public Flowable<DataResponse<MapGoneDataEntity>> getMapGoneData(String str, String str2, String str3, String str4) {
        // The fourth API argument is always the fixed "1". Only the caller's strings are passed
        // through around it.
        return CommonUtils.createCachedService(MapApi.class).getMapGoneData(str, str2, str3, "1", str4);
    }
}
