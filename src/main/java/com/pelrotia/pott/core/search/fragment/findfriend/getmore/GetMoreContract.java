package com.pelrotia.pott.core.search.fragment.findfriend.getmore;

import app.flow.presenter.BasePresenter;
import app.findfriend.view.user.FindFriendUserView;
import com.app.base.http.HttpResponse;
import app.platform.framework.mvp.base.BaseRepository;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import io.reactivex.Flowable;

public interface GetMoreContract {

    /**
     * Presenter contract for the get-more list, typed to GetMoreContract.Repository and FindFriendUserView.
     */
    public abstract class Presenter<Repository>
            extends BasePresenter<GetMoreContract.Repository, FindFriendUserView> {
        public abstract void getMoreRecommendList(String key);//获取更多推荐用户
    }

    public interface Repository extends BaseRepository {
        /**
         * Returns a single RecommendUserEntity per key, not a list like
         * NewFriendContract$Repository.getRecommendList.
         */
        Flowable<HttpResponse<RecommendUserEntity>> getMoreRecommendList(String key);//获取更多推荐用户
    }
}
