/*
 * Supplies visit list pages by creating the VisitApi service through
 * CommonUtils.createCachedService and passing the page index straight through, returning the
 * request as a Flowable of the wrapped response.
 */
package com.pelrotia.pott.core.visit.fragment.visit.repository;


import com.pelrotia.pott.core.visit.fragment.visit.VisitContract;
import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;
import com.pelrotia.pott.core.visit.fragment.visit.http.VisitApi;

import io.reactivex.Flowable;
import app.util.CommonUtils;
import com.app.base.http.HttpResponse;

public class VisitFriendRepositoryImpl implements VisitContract.Repository {

    @Override
    public Flowable<HttpResponse<VisitEntity>> getVisitList(int pageIndex) {
        return CommonUtils.createCachedService(VisitApi.class).getVisitList(pageIndex);
    }
}
