/*
 * Serves the home contract's data requests: getHomeData builds a HomeApi service through
 * CommonUtils and hands back its tab-indexed home list stream.
 */
package com.pelrotia.pott.core.photoselect.repository;

import android.location.Location;

import com.pelrotia.pott.core.home.activity.HomeContract;
import com.pelrotia.pott.core.home.activity.entity.HomeDataEntity;
import com.pelrotia.pott.core.home.activity.http.HomeApi;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

import java.util.List;

public class PhotoSelectImpl implements HomeContract.Repository {
    @Override
    public Flowable<DataResponse<List<HomeDataEntity>>> getHomeData(int tabIndex) {
        // createService is called on every request, and the Flowable is returned unsubscribed, so
        // the caller chooses threads and triggers the request.
        return CommonUtils.createService(HomeApi.class).getHomeList(tabIndex);
    }

    @Override
    public Flowable<DataResponse<AppConfigEntity>> loadAppConfigData(String androidId, Location location) {
        return null;
    }

}
