/*
 * Fetches home feed pages and the app configuration. The feed uses a service from createService,
 * while the configuration call uses createCachedService with SplashApi and sends the device
 * position as two strings.
 */
package com.pelrotia.pott.core.home.activity.repository;

import android.location.Location;

import com.pelrotia.pott.core.home.activity.HomeContract;
import com.pelrotia.pott.core.home.activity.entity.HomeDataEntity;
import com.pelrotia.pott.core.home.activity.http.HomeApi;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.core.splash.http.SplashApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

public class HomeRepositoryImpl implements HomeContract.Repository {

    @Override
    public Flowable<DataResponse<List<HomeDataEntity>>> getHomeData(int start) {
        return CommonUtils.createService(HomeApi.class).getHomeList(start);
    }

    @Override
    public Flowable<DataResponse<AppConfigEntity>> loadAppConfigData(String showDeveloper, Location location) {
        // A null location sends empty strings for both coordinates; otherwise each double goes out
        // in String.valueOf form, for example 31.5 becomes "31.5".
        String locationLat = location == null ? "" : CommonUtils.nullToEmptyString(String.valueOf(location.getLatitude()));
        String locationLng = location == null ? "" : CommonUtils.nullToEmptyString(String.valueOf(location.getLongitude()));
        return CommonUtils.createCachedService(SplashApi.class).loadAppConfigData(showDeveloper,locationLat,locationLng);
    }
}
