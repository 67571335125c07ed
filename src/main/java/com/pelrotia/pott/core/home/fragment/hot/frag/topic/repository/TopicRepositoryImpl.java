/*
 * Supplies the topic list request by building the cached API service and returning its Flowable
 * unsubscribed, so the caller decides when it runs.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.repository;

import com.pelrotia.pott.core.home.fragment.hot.frag.topic.TopicContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity.TopicEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.http.TopicApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class TopicRepositoryImpl implements TopicContract.Repository {


    @Override
    public Flowable<DataResponse<TopicEntity>> getTopicList() {
        return CommonUtils.createCachedService(TopicApi.class).getTopicList();
    }

}
