/*
 * Supplies the label-detail feed data by handing each request to a network layer and returning its
 * Flowable unchanged. No state is kept between calls, so the methods can be called in any order.
 */
package com.pelrotia.pott.core.details.location.label.repository;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.LabelDetailContract;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;

import app.label.feed.LabelFeedRequest;
import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class LabelDetailRepositoryImpl implements LabelDetailContract.Repository {


    /**
     * Forwards the whole parameter object to LabelFeedRequest.fetchLabelFeed rather than to the
     * LabelApi service that the other two methods use.
     */
    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeed(LabelApi.FeedParam feedParam) {
        return LabelFeedRequest.fetchLabelFeed(feedParam);
    }


    /**
     * Passes every argument through, in the same order, to the LabelApi service obtained from
     * CommonUtils.createCachedService.
     */
    @Override
    public Flowable<DataResponse<CommonDataEntity>> getFeedByMark(int isMark, String lat, String lng, String curTime, String labelId, String momoId, String sortType, String feedId) {
        return CommonUtils.createCachedService(LabelApi.class).getFeedByMark(isMark, lat, lng, curTime, labelId, momoId, sortType, feedId);
    }

    /**
     * The same pass-through as getFeedByMark, but the response body is typed as LabelEntity and
     * paging follows the page argument.
     */
    @Override
    public Flowable<DataResponse<LabelEntity>> getFeedInfo(String lat, String lng, String curTime, String labelId, String sessionId, int page) {
        return CommonUtils.createCachedService(LabelApi.class).getFeedInfo(lat, lng, curTime, labelId, sessionId, page);
    }

}
