package com.pelrotia.pott.core.home.fragment.hot.frag.pgc;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface PGCContract$Repository extends BaseModel {

    /**
     * Loads topics for pageIndex, wrapped in a DataResponse of PGCEntity.
     */
    Flowable<DataResponse<PGCEntity>> getTopicList(int pageIndex);
}
