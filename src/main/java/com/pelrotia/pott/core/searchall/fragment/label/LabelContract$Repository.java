package com.pelrotia.pott.core.searchall.fragment.label;

import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelMainEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

public interface LabelContract.Repository extends BaseModel {
    /**
     * Builds the label search request for content, beginning at offset start.
     */
    public f_2<DataResponse<SearchLabelMainEntity>> generateDataFlow(String content, int start) ;
}
