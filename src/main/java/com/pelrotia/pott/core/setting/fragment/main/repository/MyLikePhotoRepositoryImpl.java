/*
 * Forwards the liked-photo page request unchanged to the SettingApi service obtained from
 * CommonUtils.createCachedService and returns its Flowable.
 */
package com.pelrotia.pott.core.setting.fragment.main.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.setting.MyLikePhotoContract;
import com.pelrotia.pott.core.setting.fragment.main.http.SettingApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class MyLikePhotoRepositoryImpl implements MyLikePhotoContract.Repository {

    @Override
    public Flowable<DataResponse<CommonDataEntity>> loadMyLikePhotoData(String key, int count, String args) {
        // MyLikePhotoListPresenter passes uid, page and type here as key, count and args, in that
        // order.
        return CommonUtils.createCachedService(SettingApi.class).loadMyLikePhotoData(key, count, args);
    }
}
