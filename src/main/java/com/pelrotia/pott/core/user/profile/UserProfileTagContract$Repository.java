package com.pelrotia.pott.core.user.profile;

import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Fetches the label's feed for userId, starting at position start.
 */
public interface UserProfileTagContract$Repository extends BaseModel {
    Flowable<DataResponse<UserLabelFeedEntity>> loadLabelFeeds(String labelId, int start, String userId);
}
