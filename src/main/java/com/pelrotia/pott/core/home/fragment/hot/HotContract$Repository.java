package com.pelrotia.pott.core.home.fragment.hot;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

public interface HotContract$Repository extends BaseModel {
    /**
     * Latitude comes before longitude; the result is wrapped in DataResponse.
     */
    f_2<DataResponse<LocationCityListEntity>> getDiscoveryBannerCityList(double latitude, double longitude);
}
