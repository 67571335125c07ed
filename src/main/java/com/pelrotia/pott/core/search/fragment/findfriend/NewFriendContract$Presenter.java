package com.pelrotia.pott.core.search.fragment.findfriend;

import app.findfriend.view.FindFriendView;
import app.flow.presenter.BasePresenter;

/**
 * Presenter contract for the find-friend screen, typed to its repository and FindFriendView.
 */
public abstract class NewFriendContract$Presenter<Repository>
        extends BasePresenter<NewFriendContract$Repository, FindFriendView> {
    public abstract void getAvatar();//获取头像

    public abstract void getMayBeCognition(int p);//可能认识

    public abstract void getNewFriend(int p);//新朋友

    public abstract void getRecommendList(int p);//获取推荐用户列表
}
