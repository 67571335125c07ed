package com.pelrotia.pott.core.searchmiddle;

import com.pelrotia.pott.core.searchmiddle.entity.HotWordBean;
import com.pelrotia.pott.core.searchmiddle.entity.SearchMiddleModel;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Coordinates are floats to match the request fields, and every result is a DataResponse wrapped
 * in Flowable.
 */
public interface SearchMiddleContract$Repository extends BaseModel {

    Flowable<DataResponse<SearchMiddleModel>> searchKeyword(String twirl, float latitude, float longitude, int start);

    Flowable<DataResponse<HotWordBean>> getHotWord(float latitude, float longitude);
}
