package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

public interface FindContract$Repository extends BaseModel{
    /**
     * The coordinates are floats, so callers holding doubles narrow them before calling.
     */
    f_2<DataResponse<FindTabListEntity>> getFindTabList(float latitude, float longitude);
}
