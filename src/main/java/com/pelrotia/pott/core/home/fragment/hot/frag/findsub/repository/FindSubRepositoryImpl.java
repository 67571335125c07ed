package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.FindContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.http.FindSubApi;

import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * Feed of one discover channel near the user's last known location, and the banner themes.
 */
public class FindSubRepositoryImpl implements FindContract.Repository {

    /**
     * start pages through the channel; city narrows it to a chosen city (empty for none).
     */
    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeedListByChannel(int start, FindTabListEntity.ListBean tab, String city) {
        return CommonUtils.createCachedService(FindSubApi.class)
                .getFeedListByChannel((float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(),
                        start, tab.getBannerName(), tab.getTypeId(), city, "");
    }

    @Override
    public Flowable<DataResponse<BannerEntity>> getBanner() {
        return CommonUtils.createCachedService(FindSubApi.class).getBanner();
    }
}
