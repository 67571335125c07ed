package com.pelrotia.pott.core.user.profile;

import app.user.profile.callback.UserLabelFeedView;
import app.flow.presenter.BasePresenter;

/**
 * Presenter for one label's feed on a user's profile, paired with UserLabelFeedView.
 */
public abstract class UserProfileTagContract$Presenter<Repository> extends BasePresenter<UserProfileTagContract$Repository, UserLabelFeedView> {
    public abstract void loadLabelFeeds(String labelId, int start, String userId);
}
