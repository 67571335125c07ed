/*
 * Serves the profile screen's data calls by forwarding each method's arguments to a service
 * interface obtained from CommonUtils.createCachedService. It returns that service's Flowable as
 * is, with no mapping, retry or threading of its own. Most calls use UserProfileApi. Blocking and
 * unblocking go through IMChatApi instead. No state is kept between calls.
 */
package com.pelrotia.pott.core.user.profile.repository;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.im.http.IMChatApi;
import com.pelrotia.pott.core.user.profile.UserProfileContract;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user.profile.http.UserProfileApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.model.response.BaseResponse;
import app.ui.util.UserIdentity;

import io.reactivex.Flowable;

public class UserProfileRepository implements UserProfileContract.Repository {

    @Override
    public Flowable<DataResponse<UserProfileInfoEntity>> getBaseUserProfileInfo(String id) {
        return CommonUtils.createCachedService(UserProfileApi.class)
                .getBaseUserProfileInfo(id);
    }

    @Override
    public Flowable<DataResponse<UserGoneCityEntity>> loadUserMakerPlaceData(String id, int pageNo, float locationCityLatitude, float locationCityLongitude) {
        // Forwards to getUserGoneCity. The coordinates stay floats here, unlike the double
        // coordinates that loadRecommendUserData passes.
        return CommonUtils.createCachedService(UserProfileApi.class)
                .getUserGoneCity(id, pageNo, locationCityLatitude, locationCityLongitude);
    }

    @Override
    public Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByPublishTime(String id, int pageNo, String lastSeqId) {
        // Only this feed call puts the signed-in user's id in front of its own arguments.
        return CommonUtils.createCachedService(UserProfileApi.class)
                .getFeedDataByPublishTime(UserIdentity.getUserId(), id, pageNo, lastSeqId);
    }

    @Override
    public Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByShootTime(int page, String id) {
        // The argument order is swapped here: this method receives page first, but the service
        // call takes id first.
        return CommonUtils.createCachedService(UserProfileApi.class)
                .getFeedDataByShootTime(id, page);
    }

    @Override
    public Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByTag(int pageNo, String id) {
        // Unlike the shoot-time query, pageNo is passed first, in the same order the method
        // received it.
        return CommonUtils.createCachedService(UserProfileApi.class)
                .getFeedDataByTag(pageNo, id);
    }

    @Override
    public Flowable<BaseResponse> addUserToBlack(String id) {
        // Blocking is served by the chat service IMChatApi rather than UserProfileApi, and
        // removeUserToBlack uses the same service.
        return CommonUtils.createCachedService(IMChatApi.class)
                .addUserToBlack(id);
    }

    @Override
    public Flowable<BaseResponse> removeUserToBlack(String id) {
        return CommonUtils.createCachedService(IMChatApi.class)
                .removeUserToBlack(id);
    }

    @Override
    public Flowable<DataResponse<CommonRecUserEntity>> loadRecommendUserData(double lat, double lon, String cityId) {
        return CommonUtils.createCachedService(UserProfileApi.class)
                .loadRecommendUserData(lat, lon, cityId);
    }
}
