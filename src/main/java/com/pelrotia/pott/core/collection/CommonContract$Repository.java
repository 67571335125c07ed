package com.pelrotia.pott.core.collection;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import app.collection.model.CollectionEntity;

import io.reactivex.Flowable;

public interface CommonContract$Repository extends BaseModel {
    /**
     * offset is where the list continues; the presenter passes its current item count.
     */
    Flowable<DataResponse<CollectionEntity>> getCollectionList(int offset);
}
