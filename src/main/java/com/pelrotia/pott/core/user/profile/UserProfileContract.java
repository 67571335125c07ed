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
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface UserProfileContract {

    /**
     * Presenter for the user profile screen. It is bound to UserProfileContract.Repository and a
     * GoneCityView, and declares every load and action the screen can start.
     */
    public abstract class Presenter<Repository> extends BasePresenter<UserProfileContract.Repository, GoneCityView> {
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

    /**
     * Data source for the profile screen. Each call returns an Flowable of its response type instead of a
     * plain value.
     */
    public interface Repository extends BaseModel {
        Flowable<BaseResponse> addUserToBlack(String userId);

        Flowable<DataResponse<UserProfileInfoEntity>> getBaseUserProfileInfo(String userId);

        /**
         * Argument order differs between the feed queries. Publish time takes userId first, while
         * shoot time and tag take start first.
         */
        Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByPublishTime(String userId, int start, String extra);

        Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByShootTime(int start, String userId);

        Flowable<DataResponse<UserProfileFeedEntity>> getFeedDataByTag(int start, String userId);

        Flowable<DataResponse<CommonRecUserEntity>> loadRecommendUserData(double lat, double lng, String userId);

        Flowable<DataResponse<UserGoneCityEntity>> loadUserMakerPlaceData(String userId, int level, float lat, float lng);

        Flowable<BaseResponse> removeUserToBlack(String userId);
    }
}
