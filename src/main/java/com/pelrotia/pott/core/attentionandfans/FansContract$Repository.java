/*
 * Repository contract that returns one page of fans or of followed users as a Flowable of a
 * wrapped FansEntity, for a user id and a start offset.
 */
package com.pelrotia.pott.core.attentionandfans;

import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface FansContract$Repository extends BaseModel {
    Flowable<DataResponse<FansEntity>> getAttention(String uid, int start);

    Flowable<DataResponse<FansEntity>> getFans(String uid, int start);
}
