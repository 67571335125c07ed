/*
 * Thin data source for the recommendation feature. Each method obtains RecommendUserApi through
 * CommonUtils.createCachedService and returns that API's Flowable unchanged, leaving subscription
 * and result handling to the caller, RecUserPresenter.
 */
package com.pelrotia.pott.core.recUser.repository;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.recUser.RecUserContract;
import com.pelrotia.pott.core.recUser.http.RecommendUserApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

public class RecUserRepositoryImpl
        implements RecUserContract.Repository {

    public Flowable<DataResponse<BaseResponse>> uploadRecUserExposureData(String currentExposureUidList) {
        RecommendUserApi recommendUserApi = CommonUtils.createCachedService(RecommendUserApi.class);
        return recommendUserApi.uploadRecUserExposureData(currentExposureUidList);
    }

    @Override
    public Flowable<DataResponse<CommonRecUserEntity>> loadAfterRegisterRecUserData(String deviceIdentifier,
                                                                                  double lat, double lng) {
        RecommendUserApi recommendUserApi = CommonUtils.createCachedService(RecommendUserApi.class);
        // Latitude and longitude pass through as plain doubles, with no range check here.
        return recommendUserApi.loadAfterRegisterRecUserData(deviceIdentifier, lat, lng);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> submitMultiFollow(String uidList) {
        RecommendUserApi recommendUserApi = CommonUtils.createCachedService(RecommendUserApi.class);
        // uidList is the JSON string that RecUserPresenter.submitMultiFollow builds from the
        // selected uids.
        return recommendUserApi.submitMultiFollow(uidList);
    }

}
