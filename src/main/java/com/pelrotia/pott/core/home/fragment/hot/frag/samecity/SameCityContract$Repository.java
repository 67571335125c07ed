package com.pelrotia.pott.core.home.fragment.hot.frag.samecity;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import common.framework.core.http.ResponseData;
import app.platform.framework.mvp.base.BaseRepository;

import h.a.f_2;

public interface SameCityContract$Repository extends BaseRepository {

    /**
     * Returns the same-city response wrapped in f_2, the same type SameCityApi returns.
     */
    f_2<ResponseData<CommonDataEntity>> getSameCity(int start, String latestTime, String limit, String queryString);
}
