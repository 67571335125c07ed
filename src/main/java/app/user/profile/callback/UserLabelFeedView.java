/*
 * View contract for showing a user's label feed, with loading state and access to the host
 * Activity.
 */
package app.user.profile.callback;

import android.app.Activity;

import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;

import app.flow.presenter.LoadingView;

public interface UserLabelFeedView extends LoadingView {

    void showLabelFeed(UserLabelFeedEntity userLabelFeedEntity);

    Activity getActivity();
}
