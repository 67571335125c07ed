/*
 * Declares the four find-friend requests. getMaybeCognition and getNewFriend share the
 * MayBeRecogEntity payload, and getAvatar is the only call without an argument.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.searchuser.fragment.findfriend.entity.AvatarEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data source for the find-friend page. Each call returns a DataResponse wrapped in Flowable.
 */
public interface NewFriendContract$Repository extends BaseModel {
    Flowable<DataResponse<AvatarEntity>> getAvatar();

    Flowable<DataResponse<MayBeRecogEntity>> getMaybeCognition(int i);

    Flowable<DataResponse<MayBeRecogEntity>> getNewFriend(int i);

    /**
     * This is the only call whose DataResponse carries a list; the others carry a single entity.
     */
    Flowable<DataResponse<List<RecommendUserEntity>>> getRecommendList(int i);
}
