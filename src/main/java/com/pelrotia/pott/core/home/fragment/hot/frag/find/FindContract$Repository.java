package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface FindContract$Repository extends BaseModel{
    /**
     * The coordinates are floats, so callers holding doubles narrow them before calling.
     */
    Flowable<DataResponse<FindTabListEntity>> getFindTabList(float latitude, float longitude);
}
