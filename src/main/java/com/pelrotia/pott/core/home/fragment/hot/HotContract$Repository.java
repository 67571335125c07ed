package com.pelrotia.pott.core.home.fragment.hot;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface HotContract$Repository extends BaseModel {
    /**
     * Latitude comes before longitude; the result is wrapped in DataResponse.
     */
    Flowable<DataResponse<LocationCityListEntity>> getDiscoveryBannerCityList(double latitude, double longitude);
}
