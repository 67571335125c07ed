/*
 * Data source contract for today's recommendations: one call returns a `Flowable` list response
 * for an index.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface RecommendTodayContract$Repository extends BaseModel {

    Flowable<DataResponse<CommonDataEntity>> getTodayRecommendList(int index);

}
