/*
 * Supplies the presenter's two network requests. Each method asks RetrofitClient for a NotifyApi
 * and returns its Flowable unchanged, leaving subscription and threading to the caller.
 */
package com.pelrotia.pott.core.moment.repository;

import com.pelrotia.pott.core.moment.NotifyContract.Repository;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.moment.http.NotifyApi;

import f.m.a.RetrofitClient;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

public class NotifyRepositoryImpl implements NotifyContract.Repository {
    @Override
    public Flowable<BaseResponse<MomentsEntity>> getMoments(int displayDirectly, int start) {
        // Both arguments pass straight through to the API call.
        return RetrofitClient.create(NotifyApi.class).getMoments(displayDirectly, start);
    }

    @Override
    public Flowable<BaseResponse<NotifyEntity>> getNotify(int start) {
        return RetrofitClient.create(NotifyApi.class).getNotify(start);
    }
}
