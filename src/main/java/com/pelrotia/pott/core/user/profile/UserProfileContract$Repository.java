package com.pelrotia.pott.core.user.profile;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Data source for the profile screen. Each call returns an Flowable of its response type instead of a
 * plain value.
 */
public interface UserProfileContract$Repository extends BaseModel {
    Flowable<BaseResponse> addUserToBlack(String userId);

    Flowable<DataResponse<UserProfileInfoEntity>> getBaseUserProfileInfo(String userId);

    /**
     * Argument order differs between the feed queries. Publish time takes userId first, while
     * shoot time and tag take start first.
     */
    Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByPublishTime(String userId, int start, String extra);

    Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByShootTime(int start, String userId);

    Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByTag(int start, String userId);

    Flowable<DataResponse<CommonRecUserEntity>> loadRecommendUserData(double lat, double lng, String userId);

    Flowable<DataResponse<UserGoneCityEntity>> loadUserMakerPlaceData(String userId, int level, float lat, float lng);

    Flowable<BaseResponse> removeUserToBlack(String userId);
}
