/*
 * Declares the Retrofit GET call for the recommended topic list; the parsed DataResponse of
 * TopicEntity comes back as an RxJava Flowable.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.http;

import com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity.TopicEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;

public interface TopicApi {
    @GET("/v1/label/recommendv2/labelList")
    Flowable<DataResponse<TopicEntity>> getTopicList();
}
