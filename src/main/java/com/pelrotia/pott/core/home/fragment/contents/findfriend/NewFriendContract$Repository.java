/*
 * Defines the model calls behind the new-friend presenter. Each takes a page number and returns a
 * Flowable of a DataResponse, wrapping either a list of recommended users or one MayBeRecogEntity
 * page.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;

import app.model.response.DataResponse;
import app.flow.presenter.BaseModel;

import io.reactivex.Flowable;

import java.util.List;

public interface NewFriendContract$Repository extends BaseModel {

    /**
     * 获取推荐关注列表
     */
    Flowable<DataResponse<List<RecommendUserEntity>>> getRecommendList(int pageNo);

    Flowable<DataResponse<MayBeRecogEntity>> getMaybeCognition(int pageNo);
}
