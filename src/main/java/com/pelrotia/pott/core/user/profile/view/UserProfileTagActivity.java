/*
 * Shows a user's photos under one label. start() packs the label id, user id and label name into
 * the intent; initViews reads them back, shows the name as the title and hands the list view and
 * both ids to the presenter; initData then asks for the first page, at position 0. When the feed
 * arrives, showLabelFeed may replace the title with the label name the server sends. initData uses
 * the labelId and userId that initViews reads, so initViews has to run first.
 */
package com.pelrotia.pott.core.user.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.user.profile.entity.UserLabelFeedEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfileTagPresenter;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.video.VideoRecyclerView;

import app.user.profile.callback.UserLabelFeedView;

/**
 * One tag of a user's profile: the grid of the user's photos under that label, opened from the
 * profile's tag tab. Tapping a photo opens the label's feed detail.
 */
public class UserProfileTagActivity extends BaseCommonActivity<UserProfileTagPresenter> implements UserLabelFeedView {

    /**
     * Intent extra keys; start() writes them and initViews reads them back, so both sides must use
     * these same constants.
     */
    public static final String KEY_LABEL_ID = "key_label_id";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_LABEL_NAME = "key_label_name";

    public VideoRecyclerView recyclerView;
    public String labelId;
    public String userId;

    public static void start(Context context, String labelId, String userId, String labelName) {
        Intent intent = new Intent(context, UserProfileTagActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_LABEL_ID, labelId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_LABEL_NAME, labelName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile_tag;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        labelId = getIntent().getStringExtra(KEY_LABEL_ID);
        userId = getIntent().getStringExtra(KEY_USER_ID);
        // The name from the intent is the title until the feed tells otherwise.
        updateTitle(getIntent().getStringExtra(KEY_LABEL_NAME));
        recyclerView = findViewById(R.id.rv_profile_tag);
        presenter.init(recyclerView, labelId, userId);
    }

    @Override
    public void initData() {
        presenter.loadLabelFeeds(labelId, 0, userId);
    }

    @Override
    public void showLabelFeed(UserLabelFeedEntity userLabelFeedEntity) {
        // An empty or missing name from the server keeps the title taken from the intent.
        if (!TextUtils.isEmpty(userLabelFeedEntity.getName())) {
            updateTitle(userLabelFeedEntity.getName());
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
