/*
 * Fetches a page of collection items from the label service, returning the Flowable that the
 * presenter subscribes to.
 */
package com.pelrotia.pott.core.collection.presenter;

import com.pelrotia.pott.core.collection.CommonContract$Repository;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;

import app.model.response.DataResponse;
import app.collection.model.CollectionEntity;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class CollectionRepositoryImpl implements CommonContract$Repository {
    @Override
    public Flowable<DataResponse<CollectionEntity>> getCollectionList(int offset) {
        // The service comes from CommonUtils.createCachedService each call, and offset is passed
        // through unchanged.
        return CommonUtils.createCachedService(LabelApi.class).getCollectionList(offset);
    }
}
