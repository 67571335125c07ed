package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;

import app.model.response.DataResponse;
import app.flow.presenter.BaseModel;

import io.reactivex.Flowable;

public interface GetMoreContract.Repository extends BaseModel {

    /**
     * Yields one RecommendUserEntity for the key, not a list.
     */
    Flowable<DataResponse<RecommendUserEntity>> getMoreRecommendList(String key);
}
