/*
 * Supplies the attention feed's data as RxJava Flowables wrapped in DataResponse, with one method
 * per remote call. Each method builds a service through CommonUtils.createCachedService and
 * returns that call's Flowable unchanged. The service comes from AttentionApi, except for the
 * after-register recommendations, which use RecommendUserApi. Nothing runs until the caller
 * subscribes, and any error reaches the subscriber. The class keeps no state; coordinates, page
 * number and amount string pass straight through.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.AttentionContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.entity.UserFollowState;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.http.AttentionApi;
import com.pelrotia.pott.core.recUser.http.RecommendUserApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class AttentionRepositoryImpl implements AttentionContract.Repository {

    @Override
    public Flowable<DataResponse<FollowRecommendUserEntity>> getNewUserFollowRecommendUserData(double latitude, double longitude) {
        return CommonUtils.createCachedService(AttentionApi.class).getNewUserFollowRecommendUserData(latitude, longitude);
    }

    @Override
    public Flowable<DataResponse<UserFollowState>> getUserFollowState() {
        return CommonUtils.createCachedService(AttentionApi.class).getUserFollowState();
    }

    @Override
    public Flowable<DataResponse<CommonRecUserEntity>> getFollowTopRecUserData(double latitude, double longitude) {
        return CommonUtils.createCachedService(AttentionApi.class).getFollowTopRecUserData(latitude, longitude);
    }

    @Override
    public Flowable<DataResponse<CommonDataEntity>> getLike(int page) {
        return CommonUtils.createCachedService(AttentionApi.class).getLike(page);
    }

    @Override
    public Flowable<DataResponse<CommonRecUserEntity>> loadAfterRegisterRecUserData(
            String recUserAmount,
            double latitude,
            double longitude) {
        // Unlike the other calls, this one goes through RecommendUserApi, and recUserAmount is
        // handed on as the string it was given.
        return CommonUtils.createCachedService(RecommendUserApi.class).loadAfterRegisterRecUserData(
                recUserAmount, latitude, longitude);
    }
}
