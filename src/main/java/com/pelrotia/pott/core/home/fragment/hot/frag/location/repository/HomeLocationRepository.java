/*
 * Fetches the location feeds, the city list and the type filter tabs for the location page as
 * RxJava Flowables, each wrapped in a DataResponse. Every method builds the HomeLocationApi
 * service through CommonUtils.createCachedService on each call and passes its arguments through
 * unchanged. Paging, caching and error handling therefore live in that service and in the callers
 * that subscribe.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.repository;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.HomeLocationContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationHighQualityFeedEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.http.HomeLocationApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class HomeLocationRepository implements HomeLocationContract.Repository {

    @Override
    public Flowable<DataResponse<LocationHighQualityFeedEntity>> getFindLocationDataList(double longitude, double latitude, String start, int stepType) {
        return CommonUtils.createCachedService(HomeLocationApi.class).getFindLocationDataList(longitude, latitude, start, stepType);
    }

    @Override
    public Flowable<DataResponse<RecommendLocationEntity>> getHomeLocationDataList
            (double longitude, double latitude, String start, int realLocation, int stepType, int sortId) {
        return CommonUtils.createCachedService(HomeLocationApi.class).getHomeLocationDataList(longitude, latitude, start, realLocation, stepType, sortId);
    }

    /**
     * Takes only the coordinates, with no start cursor or step arguments.
     */
    @Override
    public Flowable<DataResponse<LocationCityListEntity>> getLocationCityDataList(double longitude, double latitude) {
        return CommonUtils.createCachedService(HomeLocationApi.class).getLocationCityDataList(longitude, latitude);
    }

    /**
     * Takes the location as one String instead of coordinates, and forwards an empty or null value
     * to the API as it is.
     */
    @Override
    public Flowable<DataResponse<HomeLocationTypeEntity>> getLocationTypeFilterTabData(String location) {
        return CommonUtils.createCachedService(HomeLocationApi.class).getLocationTypeFilterTabData(location);
    }

    /**
     * Shares its result type with getFindLocationDataList and differs from it only by the extra
     * getDirection argument, which is also forwarded unchanged.
     */
    @Override
    public Flowable<DataResponse<LocationHighQualityFeedEntity>> getNotOpenCityDataList(double longitude, double latitude, String start, int getDirection, int stepType) {
        return CommonUtils.createCachedService(HomeLocationApi.class).getNotOpenCityDataList(longitude, latitude, start, getDirection, stepType);
    }
}
