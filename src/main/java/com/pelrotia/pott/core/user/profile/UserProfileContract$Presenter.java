package com.pelrotia.pott.core.user.profile;

import android.os.Bundle;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.core.user.profile.entity.ItemTab;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

import app.map.BaseMapController;
import app.flow.presenter.BasePresenter;
import app.user.profile.callback.GoneCityView;

import java.util.List;

/**
 * Presenter for the user profile screen. It is bound to UserProfileContract$Repository and a
 * GoneCityView, and declares every load and action the screen can start.
 */
public abstract class UserProfileContract$Presenter<Repository> extends BasePresenter<UserProfileContract$Repository, GoneCityView> {
    public abstract String getTitleShowTimestamp(String title, long time);

    public abstract String getUserId(Bundle bundle);

    /**
     * add picks the direction: true adds the user to the black list, false removes them.
     */
    public abstract void handleAddOrRemoveBlack(boolean add, UserProfileInfoEntity userProfileInfoEntity);

    public abstract void handleClickZoomButton(BaseMapController baseMapController, int zoom);

    public abstract void loadBaseUserProfileInfo(String userId);

    /**
     * start is the paging position within the chosen tab's feed. Clicks on the loaded items go
     * through itemClickCallback.
     */
    public abstract void loadCurrentTabData(ItemTab itemTab, String userId, int start, Utils.ItemClickCallback<UserProfileFeedEntity, Long> itemClickCallback, List<String> list);

    public abstract void loadRecommendUserData(String userId, Utils.Callback<CommonRecUserEntity> callback);

    public abstract void loadUserGoneCityData(String userId);

    public abstract void loadUserMakerPlaceData(String userId, int level, float lat, float lng);

    public abstract boolean shouldAttachTitleModel(ItemFeedDataEntity itemFeedDataEntity, long time);
}
