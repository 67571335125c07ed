package com.pelrotia.pott.core.home.fragment.hot.frag.pgc;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

public interface PGCContract$Repository extends BaseModel {

    /**
     * Loads topics for pageIndex, wrapped in a DataResponse of PGCEntity.
     */
    f_2<DataResponse<PGCEntity>> getTopicList(int pageIndex);
}
