package com.pelrotia.pott.core.home.fragment.hot.frag.attention;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import g.c0.a.j.d0.b.b.attention.UserFollowState;

import io.reactivex.Flowable;

public interface AttentionContract$Repository extends BaseModel {
    /**
     * Location-based calls here take latitude before longitude.
     */
    Flowable<DataResponse<CommonRecUserEntity>> getFollowTopRecUserData(double latitude, double longitude);

    Flowable<DataResponse<CommonDataEntity>> getLike(int page);

    Flowable<DataResponse<FollowRecommendUserEntity>> getNewUserFollowRecommendUserData(double latitude, double longitude);

    Flowable<DataResponse<UserFollowState>> getUserFollowState();

    /**
     * Takes the user id along with the location, unlike the other recommendation calls, which take
     * only coordinates.
     */
    Flowable<DataResponse<CommonRecUserEntity>> loadAfterRegisterRecUserData(String userId, double latitude, double longitude);
}
