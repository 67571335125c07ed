package com.pelrotia.pott.core.home.fragment.map;

import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Data source for the map presenter.
 */
public interface MapContract$Repository extends BaseModel {
    Flowable<DataResponse<BaseResponse>> cancelCard(String cardId);

    Flowable<DataResponse<MapCardDataEntity>> getMapCardData(double latitude, double longitude, int zoomLevel);

    /**
     * Unlike getMapCardData, coordinates and radius are passed as strings, so callers format them
     * first.
     */
    Flowable<DataResponse<MapGoneDataEntity>> getMapGoneData(String userId, String latitude, String longitude, String radius);
}
