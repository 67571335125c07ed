/*
 * Binds the topic presenter to a TopicView and to a repository whose getTopicList takes no page or
 * offset, unlike the PGC list.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic;

import com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity.TopicEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import shared.app.core.main.home.feed.hot.frag.topic.TopicView;

public interface TopicContract {

    /**
     * The type parameter is named Repository, but the base class is bound to
     * TopicContract.Repository by its full name.
     */
    abstract class Presenter<Repository> extends BasePresenter<TopicContract.Repository, TopicView> {
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<TopicEntity>> getTopicList();
    }
}
