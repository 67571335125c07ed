package com.pelrotia.pott.core.user.profile;

import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * Fetches the label's feed for userId, starting at position start.
 */
public interface UserProfileTagContract$Repository extends BaseModel {
    f_2<DataResponse<UserLabelFeedEntity>> loadLabelFeeds(String labelId, int start, String userId);
}
