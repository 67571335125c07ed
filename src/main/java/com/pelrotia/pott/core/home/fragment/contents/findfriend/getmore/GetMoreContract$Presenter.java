package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore;

import app.flow.presenter.BasePresenter;
import app.findfriend.view.user.FindFriendUserView;

/**
 * 更多数据的流程接口
 */
public abstract class GetMoreContract.Presenter <Repository> extends BasePresenter<GetMoreContract.Repository, FindFriendUserView> {

    /**
     * Loads more recommended users for the given key.
     */
    public abstract void getMoreRecommendList(String key);
}
