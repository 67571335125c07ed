/*
 * Fetches the pages of followed users and followers through one cached FansApi service, and
 * returns the streams unchanged.
 */
package com.pelrotia.pott.core.attentionandfans.repository;

import com.pelrotia.pott.core.attentionandfans.FansContract$Repository;
import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;
import com.pelrotia.pott.core.attentionandfans.http.FansApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class FansRepositoryImpl implements FansContract$Repository {

    @Override
    public Flowable<DataResponse<FansEntity>> getAttention(String uid, int start) {
        // start is passed as given; FansActivity asks with 0 for the first page.
        return CommonUtils.createCachedService(FansApi.class).getAttention(uid, start);
    }

    @Override
    public Flowable<DataResponse<FansEntity>> getFans(String uid, int start) {
        return CommonUtils.createCachedService(FansApi.class).getFans(uid, start);
    }
}
