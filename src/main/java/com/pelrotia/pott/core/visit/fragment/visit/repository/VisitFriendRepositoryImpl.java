package com.pelrotia.pott.core.visit.fragment.visit.repository;

import com.app.net.api.service.ServiceFactory;
import lib.framework.base.response.ApiResponse;

import com.pelrotia.pott.core.visit.fragment.visit.VisitContract;
import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;
import com.pelrotia.pott.core.visit.fragment.visit.http.VisitApi;

import e.a.f_2;

public class VisitFriendRepositoryImpl implements VisitContract.Repository {

    /**
     * pageIndex is passed through unchanged; a fresh VisitApi service is created on each call.
     */
    @Override
    public f_2<ApiResponse<VisitEntity>> getVisitList(int pageIndex) {
        return ServiceFactory.create(VisitApi.class).getVisitList(pageIndex);
    }
}
