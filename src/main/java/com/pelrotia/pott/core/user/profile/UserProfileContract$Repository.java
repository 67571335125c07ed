package com.pelrotia.pott.core.user.profile;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * Data source for the profile screen. Each call returns an f_2 of its response type instead of a
 * plain value.
 */
public interface UserProfileContract$Repository extends BaseModel {
    f_2<BaseResponse> addUserToBlack(String userId);

    f_2<DataResponse<UserProfileInfoEntity>> getBaseUserProfileInfo(String userId);

    /**
     * Argument order differs between the feed queries. Publish time takes userId first, while
     * shoot time and tag take start first.
     */
    f_2<DataResponse<UserProfileFeedEntity>> getFeedDataByPublishTime(String userId, int start, String extra);

    f_2<DataResponse<UserProfileFeedEntity>> getFeedDataByShootTime(int start, String userId);

    f_2<DataResponse<UserProfileFeedEntity>> getFeedDataByTag(int start, String userId);

    f_2<DataResponse<CommonRecUserEntity>> loadRecommendUserData(double lat, double lng, String userId);

    f_2<DataResponse<UserGoneCityEntity>> loadUserMakerPlaceData(String userId, int level, float lat, float lng);

    f_2<BaseResponse> removeUserToBlack(String userId);
}
