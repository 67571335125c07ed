package com.pelrotia.pott.core.home.fragment.hot.frag.samecity;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import common.framework.core.http.ResponseData;
import app.platform.framework.mvp.base.BaseRepository;

import io.reactivex.Flowable;

public interface SameCityContract$Repository extends BaseRepository {

    /**
     * Returns the same-city response wrapped in Flowable, the same type SameCityApi returns.
     */
    Flowable<ResponseData<CommonDataEntity>> getSameCity(int start, String latestTime, String limit, String queryString);
}
