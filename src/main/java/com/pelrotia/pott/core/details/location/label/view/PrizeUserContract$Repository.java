package com.pelrotia.pott.core.details.location.label.view;

import com.pelrotia.pott.common.entity.PraiseListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

public interface PrizeUserContract$Repository extends BaseModel {
    /**
     * Returns one page of prize users for prizeId, starting at cursor.
     */
    f_2<DataResponse<PraiseListEntity>> getPrizeUser(String prizeId, int cursor);

}
