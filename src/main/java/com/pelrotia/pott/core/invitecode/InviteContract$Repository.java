/*
 * Data source contract whose getInvite emits the invite response for one requested page as a
 * Flowable.
 */
package com.pelrotia.pott.core.invitecode;

import com.pelrotia.pott.core.invitecode.entity.InviteEntity;

import app.model.response.DataResponse;
import app.flow.presenter.BaseModel;

import io.reactivex.Flowable;

public interface InviteContract$Repository extends BaseModel {
    Flowable<DataResponse<InviteEntity>> getInvite(int page);
}
