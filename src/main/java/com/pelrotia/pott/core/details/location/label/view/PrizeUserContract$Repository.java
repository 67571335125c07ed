package com.pelrotia.pott.core.details.location.label.view;

import com.pelrotia.pott.common.entity.PraiseListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface PrizeUserContract$Repository extends BaseModel {
    /**
     * Returns one page of prize users for prizeId, starting at cursor.
     */
    Flowable<DataResponse<PraiseListEntity>> getPrizeUser(String prizeId, int cursor);

}
