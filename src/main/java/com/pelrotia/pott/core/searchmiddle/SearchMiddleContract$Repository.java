package com.pelrotia.pott.core.searchmiddle;

import com.pelrotia.pott.core.searchmiddle.entity.HotWordBean;
import com.pelrotia.pott.core.searchmiddle.entity.SearchMiddleModel;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * Coordinates are floats to match the request fields, and every result is a DataResponse wrapped
 * in f_2.
 */
public interface SearchMiddleContract$Repository extends BaseModel {

    f_2<DataResponse<SearchMiddleModel>> searchKeyword(String twirl, float latitude, float longitude, int start);

    f_2<DataResponse<HotWordBean>> getHotWord(float latitude, float longitude);
}
