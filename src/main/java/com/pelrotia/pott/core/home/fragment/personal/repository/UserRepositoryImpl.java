/*
 * Exposes the personal page's user queries (marks, images, visited cities and profile) by passing
 * each one straight to the UserApi service created through ApiClient. Each method returns the
 * ResponseObservable unchanged, so the caller decides when to subscribe and how to unwrap the
 * ResponseData.
 */
package com.pelrotia.pott.core.home.fragment.personal.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.personal.UserContract;
import com.pelrotia.pott.core.home.fragment.personal.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.home.fragment.personal.entity.UserMarkEntity;
import com.pelrotia.pott.core.home.fragment.personal.entity.UserProfileEntity;
import com.pelrotia.pott.core.home.fragment.personal.http.UserApi;

import net.base.http.api.ApiClient;

import common.framework.core.http.ResponseData;

import rx.core.ResponseObservable;

public class UserRepositoryImpl implements UserContract.Repository {

    @Override
    public ResponseObservable<ResponseData<UserMarkEntity>> getUserMark(String uid, int page, double la, double lg, int scale) {
        // A UserApi is built from ApiClient.create on every call, and the class keeps no state, so
        // arguments pass through unchanged.
        return ApiClient.create(UserApi.class).getUserMark(uid, page, la, lg, scale);
    }

    @Override
    public ResponseObservable<ResponseData<CommonDataEntity>> getUserImages(String uid, String cursor, int pageSize) {
        return ApiClient.create(UserApi.class).getUserImages(uid, cursor, pageSize);
    }

    @Override
    public ResponseObservable<ResponseData<UserGoneCityEntity>> getUserGoneCity(String uid, int scale, float la, float lg) {
        return ApiClient.create(UserApi.class).getUserGoneCity(uid, scale, la, lg);
    }

    @Override
    public ResponseObservable<ResponseData<UserProfileEntity>> getUserProfile(String uid) {
        return ApiClient.create(UserApi.class).getUserProfile(uid);
    }
}
