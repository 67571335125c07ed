/*
 * Builds the service from AddLocApi and returns its point-of-interest request as a Flowable,
 * passing the arguments on in the order uid, pages, lat, lng, keyword.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.repository;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.AddLocContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.http.AddLocApi;

import io.reactivex.Flowable;

import common.framework.core.http.ResponseData;

import app.util.CommonUtils;

public class AddLocRepositoryImpl implements AddLocContract.Repository {
    @Override
    public Flowable<ResponseData<PoiSearchResult>> getPOI(String uid, int pages, String lat, String lng, String keyword) {
        return CommonUtils.createCachedService(AddLocApi.class).getPOI(uid, pages, lat, lng, keyword);
    }
}
