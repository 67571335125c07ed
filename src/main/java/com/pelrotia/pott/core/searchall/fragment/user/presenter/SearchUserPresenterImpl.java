/*
 * Feeds the user tab of a search screen. It builds each page's request through the repository and
 * turns the reply into group rows followed by user rows. Between calls it keeps the requested page
 * and the server's next start offset, which getStart hands back when the next page is wanted. It
 * also follows or unfollows a user on request.
 */
package com.pelrotia.pott.core.searchall.fragment.user.presenter;

import app.http.common.ObservableUtil;
import com.pelrotia.pott.common.CommonCoreApi;
import android.app.Activity;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchPresenterImpl;
import com.pelrotia.pott.core.searchall.fragment.location.model.EmptyTextModel;
import com.pelrotia.pott.core.searchall.fragment.user.model.SearchGroupModel;
import com.pelrotia.pott.core.searchall.fragment.user.model.SearchUserModel;
import com.pelrotia.pott.core.searchall.fragment.user.repository.UserRepositoryImpl;
import com.pelrotia.pott.core.searchall.fragment.user.view.SearchUserFragment;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.jalnovan.main.feature.AppGlobals;
import app.im.callback.EmptyCallback;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class SearchUserPresenterImpl extends BaseSearchPresenterImpl<UserRepositoryImpl, EmptyCallback, SearchUserEntity> {

    /**
     * Page of the latest request; onDataResponseSuccess reads it to tell a first page from later
     * ones.
     */
    public int mPage;
    /**
     * Next start offset from the latest reply, returned by getStart.
     */
    public int mNextStart;

    @Override
    public Flowable<DataResponse<SearchUserEntity>> generateRequest(String content, int page) {
        this.mPage = page;
        return mRepository.searchUser(content,page);
    }

    /**
     * Appends the reply to the adapter. The empty-result text is set only for an empty first page,
     * and any group rows come before the user rows. Load-more stays enabled only while the server
     * reports more results.
     */
    @Override
    public void onDataResponseSuccess(SearchUserEntity data) {

        if (mPage == 0 && CommonUtils.isEmptyList(data.getList())) {
            adapter.setEmptyModel(new EmptyTextModel(getActivity().getResources().getString(R.string.tips_search_user_empty_result)));
        }

        if (data.getGroupList() != null && data.getGroupList().size() > 0) {
            for (ShareUserEntity entryContact : data.getGroupList()) {
                adapter.addModel(new SearchGroupModel(entryContact));
            }
        }
        for (SearchUserEntity.ListBean entryContact : data.getList()) {
            SearchUserModel model = new SearchUserModel(entryContact);
            model.presenter = this;
            adapter.addModel(model);
        }

        adapter.recyclerView.setEnableLoadMore(data.is_remain());
        this.mNextStart = data.getNext_start();

    }

    @Override
    public void onItemClicked(int position, String id) {

    }

    @Override
    public void onDataResponseFailed(String msg) {

    }

    @Override
    public int getStart() {
        return mNextStart;
    }

    @Override
    public int getFragmentIndex() {
        return 3;
    }

    @Override
    public boolean showMark() {
        return false;
    }

    /**
     * Casts the attached view to SearchUserFragment, so any other view type throws a
     * ClassCastException here.
     */
    @Override
    public Activity getActivity() {
        return ((SearchUserFragment)mView).getActivity();
    }

    /**
     * Follows the user when isAttention is true and unfollows otherwise; either request reports to
     * the given callback.
     */
    @Override
    public void attention(boolean isAttention, String userId, BaseSubscriber<DataResponse<BaseResponse>> callback) {
        if (isAttention) {
            subscribe(ObservableUtil.instance.attentionWithSource(userId, ""), callback);
        } else {
            subscribe(ObservableUtil.instance.cancelAttention(userId), callback);
        }
    }
}
