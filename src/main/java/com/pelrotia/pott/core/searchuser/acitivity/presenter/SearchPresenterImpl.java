/*
 * Presenter for the user search screen. Each text change restarts the search at offset 0.
 * searchUser stores the query text, and a response whose text no longer matches the latest query
 * is dropped. An accepted response becomes the current data, is shown on the view, and replaces
 * every adapter row with SearchFriendModel rows wired back to this presenter. initRecycleView must
 * run before any search succeeds, because success handling uses the adapter it creates.
 */
package com.pelrotia.pott.core.searchuser.acitivity.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.core.searchuser.acitivity.SearchContract$Presenter;
import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchuser.acitivity.http.SearchApi;
import com.pelrotia.pott.core.searchuser.acitivity.model.SearchFriendModel;
import com.pelrotia.pott.core.searchuser.acitivity.repository.SearchRepositoryImpl;

import app.search.ui.SearchUserView;
import app.common.album.Router;
import app.util.CommonUtils;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import common.framework.core.arch.mvp.ResultObserver;
import common.framework.core.http.EmptyData;
import common.framework.core.http.ResponseData;

/**
 * 搜索个人
 */
public class SearchPresenterImpl extends SearchContract$Presenter<SearchRepositoryImpl> {
    /**
     * This is the last accepted response. onAvatarClicked indexes its list by row position, which
     * works because rows are added in list order.
     */
    public SearchUserEntity data;
    /**
     * Text of the most recent searchUser call, compared against each response's own query to
     * discard late results.
     */
    public String lastContent;
    public LoadMoreAdapter adapter;


    @Override
    public void searchUser(String content, int start) {
        lastContent = content;
        subscribe(mRepository.searchUser(content, start), new ResultObserver(mView) {

            @Override
            public void onSuccess(Object o) {
                ResponseData<SearchUserEntity> response = (ResponseData<SearchUserEntity>) o;
                // ignore results of an outdated query
                if (mView == null || !content.equals(lastContent)) {
                    // For example, typing "a" then "ab" sends two requests. If the "a" reply
                    // arrives last, "a" differs from lastContent "ab" and it is ignored.
                    return;
                }
                data = response.data;
                mView.showSearchedUsers(response.data);
                // Every accepted response, whatever its start offset, replaces the earlier rows
                // rather than adding to them.
                adapter.clear();

                for (SearchUserEntity.ListBean listBean : response.data.getList()) {
                    PresenterAdapter model = new SearchFriendModel(listBean);
                    // Rows cast presenter back to SearchPresenterImpl, so it must be set before
                    // the row is bound.
                    model.presenter = SearchPresenterImpl.this;
                    adapter.addItem(model);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // The view may already be detached when the failure arrives, hence the null check.
                if (mView != null) mView.showErrorMessage(message);
            }
        });
    }

    @Override
    public void initRecycleView(RecyclerView recycleView) {
        adapter = new LoadMoreAdapter<>();
        recycleView.setLayoutManager(new LinearLayoutManager(AppContext.context));
        recycleView.setAdapter(adapter);
    }

    @Override
    public void attention(boolean isAttention, String tUid, ResultObserver<ResponseData<EmptyData>> observer) {
        if (isAttention) {
            // Each call gets the API through CommonUtils.createCachedService, and the outcome goes
            // to the observer passed in by the row callback.
            subscribe(CommonUtils.createCachedService(SearchApi.class).attention(tUid), observer);
        } else {
            subscribe(CommonUtils.createCachedService(SearchApi.class).cancelAttention(tUid), observer);
        }
    }

    public Activity getActivity() {
        return mView.getActivity();
    }

    @Override
    public void onAvatarClicked(int pos) {
        // Negative positions, such as -1 from a holder that has left the adapter, are ignored.
        if (pos < 0) return;
        Router.openUserProfileById(data.getList().get(pos).getUid());
    }

    @Override
    public void onSearchTextChanged(String content) {
        // Every edit starts again from offset 0.
        searchUser(content, 0);
    }


}
