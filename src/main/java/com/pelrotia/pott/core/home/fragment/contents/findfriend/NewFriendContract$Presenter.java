/*
 * Declares the presenter side of the new-friend contract: two paged loads, one for recommended
 * follows and one for possible acquaintances, tied to a repository and a FindFriendView.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend;

import app.flow.presenter.BasePresenter;
import app.findfriend.view.FindFriendView;

public abstract class NewFriendContract$Presenter<Repository> extends BasePresenter<NewFriendContract$Repository, FindFriendView> {

    /**
     * 获取推荐关注列表
     */
    public abstract void getRecommendList(int pageNo);

    public abstract void getMayBeCognition(int pageNo);

}
