package com.pelrotia.pott.core.invitecode;

import com.pelrotia.pott.core.invitecode.entity.InviteEntity;

import app.model.response.DataResponse;
import app.flow.presenter.BaseModel;

import i.a.f_2;

public interface InviteContract$Repository extends BaseModel {
    /**
     * Fetches one page of invite codes wrapped in a DataResponse.
     */
    f_2<DataResponse<InviteEntity>> getInvite(int page);
}
