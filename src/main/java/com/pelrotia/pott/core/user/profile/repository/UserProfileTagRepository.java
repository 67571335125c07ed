/*
 * Supplies paged feeds for one label by passing labelId, pageNo and feedId straight to
 * UserProfileApi.loadLabelFeeds through CommonUtils.createCachedService. It returns that Flowable
 * untouched and checks none of the arguments.
 */
package com.pelrotia.pott.core.user.profile.repository;

import com.pelrotia.pott.core.user.profile.UserProfileTagContract;
import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;
import com.pelrotia.pott.core.user.profile.http.UserProfileApi;

import app.util.CommonUtils;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public class UserProfileTagRepository implements UserProfileTagContract.Repository {

    @Override
    public Flowable<DataResponse<UserLabelFeedEntity>> loadLabelFeeds(String labelId, int pageNo, String feedId) {
        return CommonUtils.createCachedService(UserProfileApi.class)
                .loadLabelFeeds(labelId, pageNo, feedId);
    }
}
