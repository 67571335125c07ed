/*
 * Loads the badge groups through the cached BadgeListApi service, and returns the stream
 * unchanged.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist.repository;

import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.core.badge.fragment.badgelist.BadgeListContract$Repository;
import com.pelrotia.pott.core.badge.fragment.badgelist.http.BadgeListApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class BadgeListRepositoryImpl implements BadgeListContract$Repository {

    @Override
    public Flowable<DataResponse<BadgeListEntity>> getBadgeList(String type) {
        // type is forwarded to the API as given.
        return CommonUtils.createCachedService(BadgeListApi.class).getBadgeList(type);
    }
}
