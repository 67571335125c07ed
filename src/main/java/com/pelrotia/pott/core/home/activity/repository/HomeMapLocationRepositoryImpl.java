/*
 * Loads one page of map locations for a time value by forwarding start and date to a cached
 * HomeApi service and returning its Flowable.
 */
package com.pelrotia.pott.core.home.activity.repository;

import com.pelrotia.pott.core.home.activity.HomeMapCardLocationContract;
import com.pelrotia.pott.core.home.activity.entity.MapLocationEntity;
import com.pelrotia.pott.core.home.activity.http.HomeApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class HomeMapLocationRepositoryImpl implements HomeMapCardLocationContract.Repository {

    @Override
    public Flowable<DataResponse<MapLocationEntity>> getMapLocationList(int start,String date) {
        // start is passed as given; the map card screen requests 0.
        return CommonUtils.createCachedService(HomeApi.class).getMapLocationList(start,date);
    }
}
