package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore;

import app.flow.presenter.BasePresenter;
import app.findfriend.view.user.FindFriendUserView;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import app.model.response.DataResponse;
import app.flow.presenter.BaseModel;
import io.reactivex.Flowable;

public interface GetMoreContract {

    /**
     * 更多数据的流程接口
     */
    public abstract class Presenter <Repository> extends BasePresenter<GetMoreContract.Repository, FindFriendUserView> {

        /**
         * Loads more recommended users for the given key.
         */
        public abstract void getMoreRecommendList(String key);
    }

    public interface Repository extends BaseModel {

        /**
         * Yields one RecommendUserEntity for the key, not a list.
         */
        Flowable<DataResponse<RecommendUserEntity>> getMoreRecommendList(String key);
    }
}
