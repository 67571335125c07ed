package com.pelrotia.pott.core.home.fragment.contents.findfriend;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;

import app.model.response.DataResponse;
import app.flow.presenter.BaseModel;

import i.a.f_2;

import java.util.List;

public interface NewFriendContract$Repository extends BaseModel {

    /**
     * 获取推荐关注列表
     */
    f_2<DataResponse<List<RecommendUserEntity>>> getRecommendList(int pageNo);

    /**
     * Each page returns one MayBeRecogEntity that wraps the list with a title and is_remain,
     * unlike the bare list of getRecommendList.
     */
    f_2<DataResponse<MayBeRecogEntity>> getMaybeCognition(int pageNo);
}
