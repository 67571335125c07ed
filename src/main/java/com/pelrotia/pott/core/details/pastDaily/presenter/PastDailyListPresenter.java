/*
 * Drives the past daily list. It feeds fetched pages into a load-more adapter and pages forward
 * with a server-supplied start offset. initRecyclerView must be called first, since it connects
 * the adapter to the list and the refresh layout. After that, pull-to-refresh fetches from offset
 * 0 and scrolling to the end fetches from nextStart. Each successful response updates the shared
 * nextStart and canLoadMore state, and a response for offset 0 replaces the current rows instead
 * of adding to them.
 */
package com.pelrotia.pott.core.details.pastDaily.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.details.pastDaily.PastDailyListContract$Presenter;
import com.pelrotia.pott.core.details.pastDaily.PastDailyListContract$Repository;
import com.pelrotia.pott.core.details.pastDaily.model.ItemPastDailyModel;
import com.pelrotia.pott.core.details.pastDaily.repository.PastDailyListRepository;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.CommonUtils;

public class PastDailyListPresenter extends PastDailyListContract$Presenter<PastDailyListRepository> {
    /**
     * A single adapter lives for the whole presenter; refreshes clear and refill it rather than
     * replacing it.
     */
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    /**
     * Stays false until a successful response reports more rows remain, so load-more requests are
     * ignored before that first page arrives.
     */
    public boolean canLoadMore = false;
    /**
     * Offset for the next load-more request, taken from the last successful response and reset to
     * 0 by a refresh.
     */
    public int nextStart = 0;

    private void bindPastDailyListDataModel(PGCEntity entity) {
        // An empty or absent list adds nothing but still leaves the nextStart and canLoadMore
        // values the caller has already set.
        if (!CommonUtils.isEmptyList(entity.getList())) {
            for (PGCEntity.PGCItem item : entity.getList()) {
                LoadMoreAdapter<?> loadMoreAdapter = this.adapter;
                PresenterAdapter itemPastDailyModel = new ItemPastDailyModel(item);
                // Each row model gets a reference back to this presenter.
                itemPastDailyModel.presenter = this;
                loadMoreAdapter.addModel(itemPastDailyModel);
            }
        }
    }

    private void loadPastDailyListData(final int start) {
        subscribe(this.mRepository.loadPastDailyListData(start), new BaseSubscriber(this.mView) {
            @Override
            public void onFail(String message) {
                // On failure only the refresh indicator stops; the rows, nextStart and canLoadMore
                // keep their previous values, so a load-more can be retried from the same offset.
                PastDailyListPresenter.this.adapter.finishRefresh();
            }

            @Override
            public void onSuccess(Object result) {
                DataResponse<?> dataResponse = (DataResponse<?>) result;
                // The refresh indicator is stopped before the null checks, so it also ends on a
                // response that has no data.
                PastDailyListPresenter.this.adapter.finishRefresh();
                if (dataResponse != null && dataResponse.data != null) {
                    // Only a refresh request, with start 0, clears old rows; a load-more page is
                    // added after the rows already shown.
                    if (start == 0) {
                        PastDailyListPresenter.this.adapter.removeAllModels();
                    }
                    PGCEntity entity = (PGCEntity) dataResponse.data;
                    // The paging state is updated before the rows are added. For example, a reply
                    // with nextStart 20 and remain false makes later scroll-end events do nothing.
                    PastDailyListPresenter.this.nextStart = entity.getNextStart();
                    PastDailyListPresenter.this.canLoadMore = entity.isRemain();
                    PastDailyListPresenter.this.bindPastDailyListDataModel(entity);
                }
            }
        });
    }

    public LoadMoreAdapter<?> getAdapter() {
        return this.adapter;
    }

    @Override
    public void initRecyclerView(LoadMoreRecyclerView loadMoreRecyclerView, VpSwipeRefreshLayout vpSwipeRefreshLayout) {
        vpSwipeRefreshLayout.setRefreshEnable(true);
        // Item animations are turned off for this list.
        loadMoreRecyclerView.setItemAnimator(null);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(loadMoreRecyclerView.getContext()));
        LoadMoreAdapter<?> loadMoreAdapter = this.adapter;
        // The adapter keeps the refresh layout so that finishRefresh can stop its spinner after
        // each request ends.
        loadMoreAdapter.refreshLayout = vpSwipeRefreshLayout;
        loadMoreRecyclerView.setAdapter(loadMoreAdapter);
        loadMoreRecyclerView.setOnLoadMoreListener(() -> {
            // When the last response said nothing remains, reaching the end of the list sends no
            // request.
            if (PastDailyListPresenter.this.canLoadMore) {
                PastDailyListPresenter pastDailyListPresenter = PastDailyListPresenter.this;
                pastDailyListPresenter.loadPastDailyListData(pastDailyListPresenter.nextStart);
            }
        });
        vpSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // nextStart is reset before the call so that the request uses 0, which makes the
                // success handler clear the existing rows.
                PastDailyListPresenter.this.nextStart = 0;
                PastDailyListPresenter pastDailyListPresenter = PastDailyListPresenter.this;
                pastDailyListPresenter.loadPastDailyListData(pastDailyListPresenter.nextStart);
            }
        });
    }
}
