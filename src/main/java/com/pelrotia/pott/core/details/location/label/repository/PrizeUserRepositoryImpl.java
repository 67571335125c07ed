/*
 * Fetches one page of the praise list for a feed by passing feedId and page straight to the
 * LabelApi service from CommonUtils.createCachedService and returning its Flowable.
 */
package com.pelrotia.pott.core.details.location.label.repository;

import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;
import com.pelrotia.pott.core.details.location.label.view.PrizeUserContract;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class PrizeUserRepositoryImpl implements PrizeUserContract.Repository {

    @Override
    public Flowable<DataResponse<PraiseListEntity>> getPrizeUser(String feedId, int page) {
        return CommonUtils.createCachedService(LabelApi.class).getPrizeUser(feedId, page);
    }
}
