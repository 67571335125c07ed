/*
 * Presenter for the screen that lists more recommended users. It fills one shared LoadMoreAdapter
 * first with the entries of the entity the screen opened with, then with each page the repository
 * returns. initRecyclerView must run before any load-more request can happen, since it sets the
 * adapter, layout manager and load-more listener on the list. Each later page arrives through
 * getMoreRecommendList. Its success callback wraps every entry in a GetMoreModel that points back
 * at this presenter and appends it to the same adapter, so first-batch rows and later pages share
 * one list.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.findfriend.view.user.FindFriendUserView;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.GetMoreContract;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.model.GetMoreModel;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.repository.GetMoreRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class GetMorePresenterImpl extends GetMoreContract.Presenter<GetMoreRepositoryImpl> {

    /**
     * Created with the presenter and kept for its lifetime. Initial entries and every later page
     * are appended here, so rows accumulate rather than being replaced.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();

    public Activity getActivity() {
        // Returns null while no view is attached, so callers must handle a null result.
        if (mView == null) {
            return null;
        }
        return mView.getActivity();
    }

    @Override
    public void getMoreRecommendList(String key) {
        // The overrides below check mView themselves because it may be null by the time a callback
        // runs.
        subscribe(mRepository.getMoreRecommendList(key), new BaseSubscriber(mView) {

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                if (GetMorePresenterImpl.this.mView == null) {
                    return;
                }
                GetMorePresenterImpl.this.mView.showError(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                DataResponse response = (DataResponse) data;
                // Results are dropped when no view is attached. Otherwise each returned entry
                // becomes a row after the existing ones, e.g. 10 rows plus a page of 5 gives 15.
                if (GetMorePresenterImpl.this.mView != null) {
                    for (RecommendUserEntity.ListBean item : ((RecommendUserEntity) response.data).getList()) {
                        PresenterAdapter model = new GetMoreModel(item);
                        model.presenter = GetMorePresenterImpl.this;
                        adapter.addItem(model);
                    }
                }
            }
        });
    }

    public void initRecyclerView(LoadMoreRecyclerView rv, VpSwipeRefreshLayout swipeLayout, RecommendUserEntity entity) {
        adapter.refreshLayout = swipeLayout;
        rv.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
        // Every load-more request sends the same key, the one taken from the opening entity.
        rv.setOnLoadMoreListener(() -> { getMoreRecommendList(entity.getKey()); });

        // Entries already carried by the entity are shown without a network call. The adapter is
        // attached only after they are added.
        for (RecommendUserEntity.ListBean item : entity.getList()) {
            PresenterAdapter model = new GetMoreModel(item);
            model.presenter = this;
            adapter.addItem(model);
        }
        rv.setAdapter(adapter);
    }
}
