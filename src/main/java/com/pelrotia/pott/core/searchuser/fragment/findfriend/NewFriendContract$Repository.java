package com.pelrotia.pott.core.searchuser.fragment.findfriend;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.findfriend.entity.AvatarEntity;
import com.pelrotia.pott.core.searchuser.fragment.findfriend.entity.MayBeRecogEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

import java.util.List;

/**
 * Data source for the find-friend page. Each call returns a DataResponse wrapped in f_2.
 */
public interface NewFriendContract$Repository extends BaseModel {
    f_2<DataResponse<AvatarEntity>> getAvatar();

    /**
     * The int argument is passed through as a request parameter.
     */
    f_2<DataResponse<MayBeRecogEntity>> getMaybeCognition(int i);

    f_2<DataResponse<MayBeRecogEntity>> getNewFriend(int i);

    f_2<DataResponse<List<RecommendUserEntity>>> getRecommendList(int i);
}
