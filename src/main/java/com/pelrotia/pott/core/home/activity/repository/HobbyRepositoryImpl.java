/*
 * Supplies the hobby screen's two remote calls: loading the hobby list and submitting the chosen
 * hobby ids. Each call creates a cached HomeApi service and returns its Flowable unchanged.
 */
package com.pelrotia.pott.core.home.activity.repository;

import com.pelrotia.pott.core.home.activity.HobbyContract;
import com.pelrotia.pott.core.home.activity.entity.HobbyEntity;
import com.pelrotia.pott.core.home.activity.entity.HobbySubmitEntity;
import com.pelrotia.pott.core.home.activity.http.HomeApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class HobbyRepositoryImpl implements HobbyContract.Repository {

    @Override
    public Flowable<DataResponse<HobbyEntity>> getHobbyList() {
        return CommonUtils.createCachedService(HomeApi.class).getHobbyList();
    }

    @Override
    public Flowable<DataResponse<HobbySubmitEntity>> submitHobby(String hobbyIds) {
        // hobbyIds goes out as one string, exactly as the caller built it.
        return CommonUtils.createCachedService(HomeApi.class).submitHobby(hobbyIds);
    }
}
