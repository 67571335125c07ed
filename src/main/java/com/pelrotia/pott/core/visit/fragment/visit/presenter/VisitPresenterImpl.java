/*
 * Loads pages of visit records from the repository and wraps each record in a VisitModel row. A
 * successful page fills two lists. The fragment's adapter is cleared on page 0 and appended to on
 * later pages. The presenter's own adapter holds only the latest page and is attached by
 * initRecyclerView. The server's remain flag decides whether the fragment keeps loading more, and
 * a failure stops the refresh spinner and marks loading as failed.
 */
package com.pelrotia.pott.core.visit.fragment.visit.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.ui.list.LoadMoreAdapter;

import com.pelrotia.pott.core.visit.fragment.visit.VisitContract;
import com.pelrotia.pott.core.visit.fragment.visit.VisitFragment;
import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;
import com.pelrotia.pott.core.visit.fragment.visit.model.VisitModel;
import com.pelrotia.pott.core.visit.fragment.visit.repository.VisitFriendRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.app.base.http.HttpResponse;
import app.ui.presenter.PresenterAdapter;

public class VisitPresenterImpl extends VisitContract.Presenter<VisitFriendRepositoryImpl> {

    /**
     * Body of the most recent successful response, replaced on each success.
     */
    public VisitEntity data;
    /**
     * Holds only the rows of the latest page, each bound to this presenter rather than to the
     * fragment's presenter.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();

    /**
     * Returns null when no view is attached; otherwise assumes the view is a VisitFragment.
     */
    public Activity getActivity() {
        if (mView == null) return null;
        return ((VisitFragment) mView).getActivity();
    }

    @Override
    public void getVisitList(int page) {
        subscribe(mRepository.getVisitList(page), new BaseSubscriber<HttpResponse<VisitEntity>>(mView) {
            @Override
            public void onSuccess(HttpResponse<VisitEntity> object) {
                // Once mView is null, nothing in the fragment or in this presenter's state is
                // touched.
                if (VisitPresenterImpl.this.mView == null) return;
                VisitFragment fragment = (VisitFragment) VisitPresenterImpl.this.mView;
                VisitEntity entity = object.data;
                // Stop the pull-to-refresh spinner and reset the load state before applying the
                // new page.
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.adapter.setLoadState(LoadMoreAdapter.LoadState.COMPLETE);
                // Only keep paging while the server reports more items
                if (!entity.isIs_remain()) {
                    fragment.rv.setOnLoadMoreListener(VisitFragment::ignoreLoadMore);
                } else {
                    fragment.rv.setOnLoadMoreListener(() -> fragment.loadMore());
                }
                // Page 0 is a fresh load, so earlier rows are dropped; later pages append, e.g.
                // page 2 adds to the rows from pages 0 and 1.
                if (page == 0) {
                    fragment.adapter.clear();
                }
                for (VisitEntity.ListBean item : entity.getList()) {
                    PresenterAdapter model = new VisitModel(item);
                    model.presenter = fragment.presenter;
                    fragment.adapter.addItem(model);
                }
                // Unlike the fragment's list, this adapter is cleared for every page, so it shows
                // only the page just received.
                adapter.clear();
                data = object.data;
                for (VisitEntity.ListBean item : object.data.getList()) {
                    PresenterAdapter model = new VisitModel(item);
                    model.presenter = VisitPresenterImpl.this;
                    adapter.addItem(model);
                }
            }

            @Override
            public void onFail(String error) {
                // Runs before the view check, so the presenter's adapter shows the failure even
                // when no view is attached.
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (VisitPresenterImpl.this.mView == null) return;
                VisitFragment fragment = (VisitFragment) VisitPresenterImpl.this.mView;
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
            }
        });
    }

    /**
     * Binds the presenter-owned adapter, not the fragment's, to the given list with a vertical
     * linear layout built from the app-wide context.
     */
    public void initRecyclerView(LoadMoreRecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
    }
}
