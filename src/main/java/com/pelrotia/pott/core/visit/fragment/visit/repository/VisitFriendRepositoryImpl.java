package com.pelrotia.pott.core.visit.fragment.visit.repository;

import com.app.net.api.service.ServiceFactory;
import lib.framework.base.response.ApiResponse;

import com.pelrotia.pott.core.visit.fragment.visit.VisitContract;
import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;
import com.pelrotia.pott.core.visit.fragment.visit.http.VisitApi;

import io.reactivex.Flowable;

public class VisitFriendRepositoryImpl implements VisitContract.Repository {

    /**
     * pageIndex is passed through unchanged; a fresh VisitApi service is created on each call.
     */
    @Override
    public Flowable<ApiResponse<VisitEntity>> getVisitList(int pageIndex) {
        return ServiceFactory.create(VisitApi.class).getVisitList(pageIndex);
    }
}
