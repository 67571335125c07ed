/*
 * The page request goes straight to the InviteApi service built by
 * CommonUtils.createCachedService, and the unsubscribed Flowable is returned for the presenter to
 * subscribe to.
 */
package com.pelrotia.pott.core.invitecode.repository;

import com.pelrotia.pott.core.invitecode.InviteContract$Repository;
import com.pelrotia.pott.core.invitecode.entity.InviteEntity;
import com.pelrotia.pott.core.invitecode.http.InviteApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class InviteRepositoryImpl implements InviteContract$Repository {
    @Override
    public Flowable<DataResponse<InviteEntity>> getInvite(int page) {
        return CommonUtils.createCachedService(InviteApi.class).getInvite(page);
    }
}
