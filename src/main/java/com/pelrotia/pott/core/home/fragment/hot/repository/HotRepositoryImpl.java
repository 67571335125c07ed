package com.pelrotia.pott.core.home.fragment.hot.repository;

import com.pelrotia.pott.core.home.fragment.hot.HotContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.http.FindApi;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;

import app.util.CommonUtils;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

public class HotRepositoryImpl implements HotContract.Repository {


    @Override
    public Flowable<BaseResponse<LocationCityListEntity>> getDiscoveryBannerCityList(double lat, double lng) {
        // Builds a FindApi client on every call and returns its city-list request for these
        // coordinates without changes.
        return CommonUtils.createApi(FindApi.class).getDiscoveryBannerCityList(lat,lng);
    }
}
