package com.pelrotia.pott.core.collection;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import app.collection.model.CollectionEntity;

import i.a.f_2;

public interface CommonContract$Repository extends BaseModel {
    /**
     * i2 is the list offset, and the presenter passes its current item count.
     */
    f_2<DataResponse<CollectionEntity>> getCollectionList(int i2);
}
