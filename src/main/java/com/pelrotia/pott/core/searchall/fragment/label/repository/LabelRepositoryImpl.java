/*
 * Label repository that builds the cached LabelApi service on every call and returns its
 * search-label request for a keyword and start value; the presenter passes its page number as
 * start.
 */
package com.pelrotia.pott.core.searchall.fragment.label.repository;

import com.pelrotia.pott.core.searchall.fragment.label.LabelContract;
import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelMainEntity;
import com.pelrotia.pott.core.searchall.fragment.label.http.LabelApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class LabelRepositoryImpl implements LabelContract.Repository {

    @Override
    public Flowable<DataResponse<SearchLabelMainEntity>> generateDataFlow(String key, int start) {
        return CommonUtils.createCachedService(LabelApi.class).getSearchLabel(key, start);
    }
}
