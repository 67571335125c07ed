package com.pelrotia.pott.core.uploadpic.fragment.poiselect.repository;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.AddLocContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.PoiEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.http.AddLocApi;

import io.reactivex.Flowable;

import common.framework.core.http.ResponseData;

import net.jalvovia.client.api.ApiClient;

public class AddLocRepositoryImpl implements AddLocContract.Repository {
    @Override
    public Flowable<ResponseData<PoiEntity>> getPOI(String uid, int pages, String lat, String lng, String keyword) {
        // The argument order here is uid, pages, lat, lng, keyword. That differs from the
        // presenter's getPOI, which takes lat and lng before pages.
        return ApiClient.create(AddLocApi.class).getPOI(uid, pages, lat, lng, keyword);
    }
}
