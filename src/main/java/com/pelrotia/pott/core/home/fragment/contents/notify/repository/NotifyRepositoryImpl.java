/*
 * Implements the notify repository contract by forwarding each of its four requests to a NotifyApi
 * service obtained from CommonUtils.createCachedService, returning that service's Flowable
 * unchanged. No state is kept between calls: each method asks for the service again before making
 * its request.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.repository;

import com.pelrotia.pott.core.home.fragment.contents.notify.NotifyContract;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyBanner;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.http.NotifyApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class NotifyRepositoryImpl implements NotifyContract.Repository {
    @Override
    public Flowable<DataResponse<MomentsEntity>> getMoments(int offset, int pageCount) {
        // Passes offset and pageCount straight through, with no range check, so the caller does
        // any paging arithmetic and validation.
        return CommonUtils.createCachedService(NotifyApi.class).getMoments(offset, pageCount);
    }

    @Override
    public Flowable<DataResponse<NotifyBanner>> getNotifyBanner() {
        return CommonUtils.createCachedService(NotifyApi.class).getNotifyBanner();
    }

    @Override
    public Flowable<DataResponse<NotifyEntity>> getNotifyByType(int type, int offset) {
        // Passes type and offset through unchanged to the typed notify request.
        return CommonUtils.createCachedService(NotifyApi.class).getNotifyByType(type, offset);
    }

    @Override
    public Flowable<DataResponse<NotifyEntity>> getNotify() {
        return CommonUtils.createCachedService(NotifyApi.class).getNotify();
    }
}
