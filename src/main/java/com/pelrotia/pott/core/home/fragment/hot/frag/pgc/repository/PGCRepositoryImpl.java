/*
 * Fetches one page of the curated list through a cached PGCApi service. pageIndex is passed
 * unchanged to getPGCList; the presenter sends 0 first and then the next start from the previous
 * reply.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.repository;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.PGCContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.http.PGCApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class PGCRepositoryImpl implements PGCContract.Repository {

    @Override
    public Flowable<DataResponse<PGCEntity>> getTopicList(int pageIndex) {
        return CommonUtils.createCachedService(PGCApi.class).getPGCList(pageIndex);
    }
}
