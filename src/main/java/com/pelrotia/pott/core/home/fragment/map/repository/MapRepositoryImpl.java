/*
 * Wraps the MapApi endpoints for the map presenter. Each method builds the service with
 * CommonUtils.createCachedService and returns its Flowable as is, so the presenter's subscribe
 * handles threading and results.
 */
package com.pelrotia.pott.core.home.fragment.map.repository;

import com.pelrotia.pott.core.home.fragment.map.MapContract;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.home.fragment.map.http.MapApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

public class MapRepositoryImpl implements MapContract.Repository {
    @Override
    public Flowable<DataResponse<BaseResponse>> cancelCard(String cardId) {
        return CommonUtils.createCachedService(MapApi.class).cancelCard(cardId);
    }

    @Override
    public Flowable<DataResponse<MapCardDataEntity>> getMapCardData(double lat, double lng, int start) {
        return CommonUtils.createCachedService(MapApi.class).getMapCardData(lat, lng, start);
    }

    @Override
    public Flowable<DataResponse<MapGoneDataEntity>> getMapGoneData(String lat, String lng, String level, String tUid) {
        // level and tUid are passed on as given. A literal "1" is always placed before tUid.
        return CommonUtils.createCachedService(MapApi.class).getMapGoneData(lat, lng, level, "1", tUid);
    }
}
