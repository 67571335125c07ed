/*
 * Abstract presenter for the user search screen, tied to the search repository and SearchUserView
 * through BasePresenter. Subclasses run searches by text and offset, set up the result list,
 * toggle following, and react to avatar taps and text edits.
 */
package com.pelrotia.pott.core.searchuser.acitivity;

import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.SearchUserView;
import app.flow.presenter.BasePresenter;
import common.framework.core.arch.mvp.ResultObserver;
import common.framework.core.http.EmptyData;
import common.framework.core.http.ResponseData;

/**
 * 搜索个人 主页面
 */
public abstract class SearchContract$Presenter<Repository> extends BasePresenter<SearchContract$Repository, SearchUserView> {
    public abstract void searchUser(String content, int start);

    public abstract void initRecycleView(RecyclerView recycleView);

    /**
     * isAttention picks follow (true) or unfollow (false) for user tUid, and the result goes to
     * the caller's observer.
     */
    public abstract void attention(boolean isAttention, String tUid, ResultObserver<ResponseData<EmptyData>> observer);

    public abstract void onAvatarClicked(int pos);

    public abstract void onSearchTextChanged(String content);


}
