package com.pelrotia.pott.core.home.fragment.map;

import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * Data source for the map presenter.
 */
public interface MapContract$Repository extends BaseModel {
    f_2<DataResponse<BaseResponse>> cancelCard(String cardId);

    f_2<DataResponse<MapCardDataEntity>> getMapCardData(double latitude, double longitude, int zoomLevel);

    /**
     * Unlike getMapCardData, coordinates and radius are passed as strings, so callers format them
     * first.
     */
    f_2<DataResponse<MapGoneDataEntity>> getMapGoneData(String userId, String latitude, String longitude, String radius);
}
