/*
 * Implements the repository by calling the VisitSettingApi obtained from
 * CommonUtils.createCachedService.
 */
package com.pelrotia.pott.core.visit.fragment.setting.repository;

import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.visit.fragment.setting.VisitSetttingsContract$Repository;
import com.pelrotia.pott.core.visit.fragment.setting.http.VisitSettingApi;

import io.reactivex.Flowable;
import app.util.CommonUtils;

public class VisitSettingRepositoryImpl implements VisitSetttingsContract$Repository {

    @Override
    public Flowable<HttpResponse<Object>> setVisitEnable(boolean enable) {
        // The boolean is mapped to the API's integer: true sends 2 and false sends 1.
        return CommonUtils.createCachedService(VisitSettingApi.class).setVisitEnable(enable ? 2 : 1);
    }
}
