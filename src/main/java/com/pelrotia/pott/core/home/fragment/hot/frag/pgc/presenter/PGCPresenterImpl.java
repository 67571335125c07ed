/*
 * Drives the curated list page. initView wires the recycler view and swipe layout to one
 * LoadMoreAdapter and starts the first load. Pull-to-refresh and load-more both go through
 * loadData, which asks the repository for one page. A reply for start 0 replaces the list and any
 * other reply is appended; the reply's next start and remain flag then set what the next load-more
 * asks for and whether it may run. initView must come before loadData, because the success path
 * uses recyclerView.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.PGCContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.model.PGCRecommendModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.model.PGCTagModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.model.PGCTopicModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.repository.PGCRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.recycler.AdapterItem;
import app.ui.list.LoadMoreAdapter;

/**
 * Loads the curated (PGC) inventory page by page: start 0 on a pull, then the next_start of the
 * previous reply while is_remain says more are left.
 */
public class PGCPresenterImpl extends PGCContract.Presenter<PGCRepositoryImpl> {
    /**
     * Item types of the list: tag cards and topic cards; every other type is a full recommend
     * card.
     */
    public static final int TYPE_TAG = 2;
    public static final int TYPE_TOPIC = 3;

    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    public LoadMoreRecyclerView recyclerView;
    /**
     * Offset for the next load-more. It is 0 until the first reply, then the latest reply's next
     * start; a reply whose next start is 20 makes the next load-more call loadData(20).
     */
    public int nextStart;

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    public void initView(SuperSwipeRefreshLayout swipeLayout, LoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(() -> loadData(nextStart));
        adapter.refreshLayout = swipeLayout;
        swipeLayout.setRefreshEnable(true);
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }
        });
        loadData(0);
    }

    public void loadData(final int start) {
        subscribe(mRepository.getTopicList(start), new BaseSubscriber<DataResponse<PGCEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<PGCEntity> response) {
                // This runs before the null checks, so the refresh is finished even when the reply
                // is empty or the view is gone.
                adapter.finishRefresh();
                if (mView == null || response == null || response.data == null) {
                    return;
                }
                PGCEntity entity = response.data;
                // Start 0 comes from the first load or a pull, so the old cards are dropped; any
                // other start appends to them.
                if (start == 0) {
                    adapter.removeAllModels();
                }
                if (entity.getList() != null) {
                    for (PGCEntity.PGCItem item : entity.getList()) {
                        adapter.addModel(createModel(item));
                    }
                }
                nextStart = entity.getNextStart();
                // A reply whose remain flag is false turns load-more off, and it stays off until a
                // later reply says more remain.
                recyclerView.setEnableLoadMore(entity.isRemain());
                recyclerView.setLoadComplete();
            }

            @Override
            public void onFail(String msg) {
                adapter.finishRefresh();
                if (recyclerView != null) {
                    recyclerView.setLoadFailed();
                }
            }
        });
    }

    /**
     * Any type other than 2 or 3, unknown ones included, falls through to the recommend card, so
     * an item of a new type still gets a card.
     */
    public static AdapterItem<?> createModel(PGCEntity.PGCItem item) {
        switch (item.getType()) {
            case TYPE_TAG:
                return new PGCTagModel(item);
            case TYPE_TOPIC:
                return new PGCTopicModel(item);
            default:
                return new PGCRecommendModel(item);
        }
    }
}
