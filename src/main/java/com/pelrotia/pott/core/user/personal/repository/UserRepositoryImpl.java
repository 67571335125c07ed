/*
 * Thin data layer for the user page: each method creates an API proxy through ApiClient for that
 * call and returns its Flowable unsubscribed, leaving subscription to the presenter. Profile,
 * image, mark and city requests go through UserApi, while blacklist changes go through IMChatApi.
 */
package com.pelrotia.pott.core.user.personal.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.im.http.IMChatApi;
import com.pelrotia.pott.core.user.personal.UserContract;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserMarkEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserProfileEntity;
import com.pelrotia.pott.core.user.personal.http.UserApi;

import network.http.api.client.ApiClient;

import common.framework.core.http.ResponseData;
import framework.base.core.http.ImResponse;

import io.reactivex.Flowable;

public class UserRepositoryImpl implements UserContract.Repository {

    @Override
    public Flowable<ResponseData<CommonDataEntity>> getUserImages(String uid, String t_uid, int start) {
        return ApiClient.create(UserApi.class).getUserImages(uid, t_uid, start);
    }

    @Override
    public Flowable<ResponseData<UserMarkEntity>> getUserMark(String uid, int start, double lng, double lat, int orderBy) {
        return ApiClient.create(UserApi.class).getUserMark(uid, start, lng, lat, orderBy);
    }

    @Override
    public Flowable<ResponseData<UserProfileEntity>> getUserProfile(String uid) {
        return ApiClient.create(UserApi.class).getUserProfile(uid);
    }

    @Override
    public Flowable<ResponseData<UserGoneCityEntity>> getUserGoneCity(String otherUid, int start, float lng, float lat) {
        return ApiClient.create(UserApi.class).getUserGoneCity(otherUid, start, lng, lat);
    }

    @Override
    public Flowable<ImResponse> addUserToBlack(String otherUid) {
        return ApiClient.create(IMChatApi.class).addUserToBlack(otherUid);
    }

    @Override
    public Flowable<ImResponse> removeUserToBlack(String otherUid) {
        return ApiClient.create(IMChatApi.class).removeUserToBlack(otherUid);
    }
}
