package com.pelrotia.pott.core.searchall.fragment.label;

import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelMainEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface LabelContract.Repository extends BaseModel {
    /**
     * Builds the label search request for content, beginning at offset start.
     */
    public Flowable<DataResponse<SearchLabelMainEntity>> generateDataFlow(String content, int start) ;
}
