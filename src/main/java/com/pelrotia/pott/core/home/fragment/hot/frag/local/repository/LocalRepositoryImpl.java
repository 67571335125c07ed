/*
 * Maps a query bean onto LocalApi calls obtained from CommonUtils.createCachedService and returns
 * the responses as Flowables for the presenter to subscribe to.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.LocalContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.http.LocalApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * <pre>
 *     desc  : 同城  Repository 实现类
 * </pre>
 */
public class LocalRepositoryImpl implements LocalContract.Repository {
    /**
     * Passes every query field in the order getLocalFeed takes them, plus vx, the number of rows
     * already loaded (0 for a fresh page).
     */
    @Override
    public Flowable<DataResponse<CommonDataEntity>> getLocalList(LocalListParamBean paramBean, int vx) {
        return CommonUtils.createCachedService(LocalApi.class)
                .getLocalFeed(paramBean.getCountry(), paramBean.getProvince(), paramBean.getName(), paramBean.getLevel(), paramBean.getLat(),
                        paramBean.getLng(), paramBean.getLocal_recommend(), paramBean.getType(), vx);
    }

    /**
     * Requests the location list page at offset vx.
     */
    @Override
    public Flowable<DataResponse<LocalListEntity>> getLocalLocationList(int vx) {
        return CommonUtils.createCachedService(LocalApi.class).getLocalLocationList(vx);
    }
}
