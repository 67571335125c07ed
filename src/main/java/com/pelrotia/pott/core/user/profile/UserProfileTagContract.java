package com.pelrotia.pott.core.user.profile;

import app.user.profile.callback.UserLabelFeedView;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface UserProfileTagContract {

    /**
     * Presenter for one label's feed on a user's profile, paired with UserLabelFeedView.
     */
    public abstract class Presenter<Repository> extends BasePresenter<UserProfileTagContract.Repository, UserLabelFeedView> {
        public abstract void loadLabelFeeds(String labelId, int start, String userId);
    }

    /**
     * Fetches the label's feed for userId, starting at position start.
     */
    public interface Repository extends BaseModel {
        Flowable<DataResponse<UserLabelFeedEntity>> loadLabelFeeds(String labelId, int start, String userId);
    }
}
