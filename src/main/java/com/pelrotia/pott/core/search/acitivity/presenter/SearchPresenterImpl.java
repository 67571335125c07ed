/*
 * Drives the user search list. It creates the adapter for the result RecyclerView, sends each
 * query through the repository, and rebuilds the adapter rows from the response. A sequence
 * counter lets only the newest request's success reach the view. It also follows or unfollows
 * users for row buttons, and opens a profile when an avatar is tapped, using the data of the last
 * accepted response.
 */
package com.pelrotia.pott.core.search.acitivity.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.app.main.core.Apis;
import lib.app.main.framework.utils.PageRouter;
import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import lib.framework.base.response.ApiResponse;
import com.app.base.mvp.contract.ResponseSubscriber;

import com.pelrotia.pott.core.search.acitivity.SearchContract$Presenter;
import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.search.acitivity.model.SearchFriendModel;
import com.pelrotia.pott.core.search.acitivity.repository.SearchRepositoryImpl;

public class SearchPresenterImpl extends SearchContract$Presenter<SearchRepositoryImpl> {

    public LoadMoreAdapter adapter;
    public SearchUserEntity data;
    /**
     * Counts requests; each searchUser call takes the next value.
     */
    private int searchSeq;

    @Override
    public void initRecycleView(RecyclerView recyclerView) {
        adapter = new LoadMoreAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSearchTextChanged(String searching) {
        searchUser(searching, 0);
    }

    @Override
    public void searchUser(String searching, int next) {
        final int seq = ++searchSeq;
        subscribe(mRepository.searchUser(searching, next),
                new ResponseSubscriber<ApiResponse<SearchUserEntity>>(mView) {
                    @Override
                    public void onSuccess(ApiResponse<SearchUserEntity> searchUserEntityResponse) {

                        // A success whose seq is older than searchSeq is dropped. For example,
                        // after typing "ab" then "abc", a late reply for "ab" carries seq 1 while
                        // searchSeq is 2, so it cannot overwrite the "abc" rows.
                        if (mView != null && seq == searchSeq) {
                            data = searchUserEntityResponse.data;
                            mView.showData(searchUserEntityResponse.data);

                            // Rows are replaced rather than appended, whatever next was.
                            adapter.clear();

                            for (SearchUserEntity.ListBean listBean : searchUserEntityResponse.data.getList()) {
                                SearchFriendModel model = new SearchFriendModel(listBean);
                                model.presenter = SearchPresenterImpl.this;
                                adapter.add(model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (mView != null) {
                            mView.showError(message);
                        }
                    }
                });
    }

    public Activity getActivity() {
        return mView.getActivity();
    }

    @Override
    public void attention(boolean isAttention, String uid, ResponseSubscriber<ApiResponse<Object>> subscriber) {
        // Uses the shared relation API, not SearchApi. The caller's subscriber receives the
        // result.
        if (isAttention)
            subscribe(Apis.Relation.api.follow(uid), subscriber);
        else
            subscribe(Apis.Relation.api.unfollow(uid), subscriber);
    }

    @Override
    public void onAvatarClicked(int index) {
        // index must fall within the list of the last accepted response, which also backs the
        // adapter rows. data stays null until a first response is accepted.
        PageRouter.openProfile(data.getList().get(index).getUid());
    }
}
