/*
 * Fetches the find page's tab list for a latitude and longitude by building a FindApi service
 * through CommonUtils and returning its Flowable unchanged.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.repository;

import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.http.FindApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class FindRepositoryImpl implements FindContract.Repository {

    /**
     * Coordinates are passed through as floats without any checks.
     */
    @Override
    public Flowable<DataResponse<FindTabListEntity>> getFindTabList(float lat, float lng) {
        return CommonUtils.createService(FindApi.class).getFindTabList(lat, lng);
    }
}
