/*
 * Drives the moments list. initRecycler must run before any getMoments call, because the request
 * callbacks use adapter and recyclerView. A pull calls getMoments(0, true), which empties the list
 * before adding; reaching the end calls getMoments(nextStart, false), which appends. Each entry
 * becomes a MomentsModel whose presenter points back here, so rows such as AttentionModel can
 * reach the activity. nextStart is the state shared between the last page's result and the
 * load-more listener.
 */
package com.pelrotia.pott.core.moment.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.repository.NotifyRepositoryImpl;
import com.pelrotia.pott.core.moment.model.MomentsModel;
import com.pelrotia.pott.core.moment.view.MomentView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;

/**
 * Loads the moments (what the people the user follows liked, followed, marked and labelled) page
 * by page into one list: a pull reloads from the start, reaching the end asks for the next page
 * while the server says more remain.
 */
public class MomentPresenterImpl extends BasePresenter<NotifyRepositoryImpl, MomentView> {
    /**
     * Sent as the second argument of every page request.
     */
    public static final int PAGE_SIZE = 20;

    public LoadMoreAdapter<?> adapter;
    public LoadMoreRecyclerView recyclerView;
    /** The server's offset for the next page. */
    public int nextStart;

    public Activity getActivity() {
        // Null once the view has detached, so callers such as AttentionModel can receive null.
        return mView == null ? null : mView.getActivity();
    }

    public void initRecycler(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        adapter = new LoadMoreAdapter<>();
        adapter.refreshLayout = refreshLayout;
        adapter.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The lambda reads nextStart when the end is reached, not when it is registered, so it
        // uses the offset from the latest page.
        recyclerView.setOnLoadMoreListener(() -> getMoments(nextStart, false));
        refreshLayout.setRefreshEnable(true);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                getMoments(0, true);
            }
        });
    }

    public void getMoments(int start, final boolean refresh) {
        subscribe(mRepository.getMoments(start, PAGE_SIZE), new BaseSubscriber<DataResponse<MomentsEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<MomentsEntity> response) {
                // The spinner stops before the checks below, so it ends even when the view is gone
                // or the data is missing.
                adapter.finishRefresh();
                MomentsEntity moments = response.data;
                if (mView == null || moments == null) {
                    return;
                }
                if (refresh) {
                    adapter.clear();
                }
                // The offset comes from the server as is; PAGE_SIZE is not added here.
                nextStart = moments.getStart();
                if (moments.getList() != null) {
                    for (int i = 0; i < moments.getList().size(); i++) {
                        // Every row but the very first of the list gets a gap above it.
                        boolean showSpace = i != 0 || adapter.getItemCount() > 0;
                        // For example, on a refresh the adapter was just cleared, so item 0 gets
                        // no gap; on a later page, with 20 rows shown, item 0 gets one.
                        PresenterAdapter item = new MomentsModel(moments.getList().get(i), showSpace);
                        item.presenter = MomentPresenterImpl.this;
                        adapter.addModel(item);
                    }
                }
                // When the server reports nothing left, load-more is switched off and the listener
                // stops asking.
                recyclerView.setEnableLoadMore(moments.isIs_remain());
                mView.showMoments(moments, refresh);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                adapter.finishRefresh();
                // nextStart is left unchanged, so a retry asks for the same page.
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (mView != null) {
                    mView.showMomentsError(message);
                }
            }
        });
    }
}
