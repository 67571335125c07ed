/*
 * Declares the find-friend presenter's three operations, avatar, paged new friends and paged
 * recommendations, bound to the find-friend repository and FriendSearchView.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend;

import app.searchuser.findfriend.FriendSearchView;
import app.flow.presenter.BasePresenter;

public abstract class NewFriendContract$Presenter<Repository> extends BasePresenter<NewFriendContract$Repository, FriendSearchView> {
    public abstract void getAvatar();

    public abstract void getNewFriend(int pageNo);

    public abstract void getRecommendList(int page);
}
