package com.pelrotia.pott.core.home.fragment.hot.frag.attention;

import android.content.Intent;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.AttentionView;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;
import app.flow.presenter.BaseModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.entity.UserFollowState;
import io.reactivex.Flowable;

public interface AttentionContract {

    public abstract class Presenter<Repository> extends BasePresenter<AttentionContract.Repository, AttentionView> {
        public abstract void getLike(int page);

        /**
         * This form lets the caller mark the page request as a refresh; the one-argument form does not
         * take that choice.
         */
        public abstract void getLike(int page, boolean isRefresh);

        public abstract void handleCommentAtFriendResult(Intent intent);

        /**
         * The caller's subscriber receives the like response for the item at position.
         */
        public abstract void onLikeClicked(int position, BaseSubscriber<DataResponse<Object>> baseSubscriber);
    }

    public interface Repository extends BaseModel {
        /**
         * Location-based calls here take latitude before longitude.
         */
        Flowable<DataResponse<CommonRecUserEntity>> getFollowTopRecUserData(double latitude, double longitude);

        Flowable<DataResponse<CommonDataEntity>> getLike(int page);

        Flowable<DataResponse<FollowRecommendUserEntity>> getNewUserFollowRecommendUserData(double latitude, double longitude);

        Flowable<DataResponse<UserFollowState>> getUserFollowState();

        /**
         * Takes the user id along with the location, unlike the other recommendation calls, which take
         * only coordinates.
         */
        Flowable<DataResponse<CommonRecUserEntity>> loadAfterRegisterRecUserData(String userId, double latitude, double longitude);
    }
}
