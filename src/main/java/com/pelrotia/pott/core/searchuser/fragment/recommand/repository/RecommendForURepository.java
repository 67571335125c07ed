package com.pelrotia.pott.core.searchuser.fragment.recommand.repository;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.recommand.http.RecommendForUApi;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * Recommended users near the given position: the list in pages, and more users of one topic when
 * a card row is dragged sideways.
 */
public class RecommendForURepository implements BaseModel {

    public Flowable<DataResponse<CommonRecUserEntity>> getRecommendForUList(int start, double lat, double lng) {
        return CommonUtils.createCachedService(RecommendForUApi.class).getRecommendForUList(start, lat, lng);
    }

    public Flowable<DataResponse<CommonRecUserEntity>> getHorizontalDragLoadMoreList(int start, double lat, double lng, String topic) {
        return CommonUtils.createCachedService(RecommendForUApi.class).getHorizontalDragLoadMoreList(start, lat, lng, topic);
    }
}
