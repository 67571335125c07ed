/*
 * Drives the collection list screen. initRecycleView sets up a vertical list, attaches the shared
 * adapter and requests the first page at offset 0; each load-more request then uses the current
 * item count as the offset. Every successful response is unpacked and each item appended to
 * mRvAdapter as a CollectionItemModel, so rows only accumulate and nothing here clears them.
 */
package com.pelrotia.pott.core.collection.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.collection.CommonContract$CommonPresenter;
import com.pelrotia.pott.core.collection.CommonContract$Repository;
import com.pelrotia.pott.core.collection.model.CollectionItemModel;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.ui.widget.PaddingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.collection.model.CollectionEntity;

public class CollectionPresenterImpl extends CommonContract$CommonPresenter<CollectionRepositoryImpl> {
    /**
     * Single adapter for the lifetime of the presenter; its item count is the paging cursor.
     */
    public LoadMoreAdapter mRvAdapter = new LoadMoreAdapter();

    @Override
    public void getCollectionList(int offset) {
        subscribe(this.mRepository.getCollectionList(offset), new BaseSubscriber(this.mView) {
            @Override
            public void onSuccess(Object o) {
                // The raw response is cast to DataResponse and its data to CollectionEntity; an
                // empty list adds nothing.
                for (CollectionEntity.CollectionItem collectionItem : ((CollectionEntity) ((DataResponse) o).data).getList()) {
                    CollectionPresenterImpl.this.mRvAdapter.addModel(new CollectionItemModel(collectionItem));
                }
            }
        });
    }

    @Override
    public void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView) {
        // Orientation 1 is vertical, not reversed.
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(loadMoreRecyclerView.getContext(), 1, false));
        loadMoreRecyclerView.addItemDecoration(new PaddingDecoration());
        // the current item count is the offset of the next page
        loadMoreRecyclerView.setOnLoadMoreListener(() -> getCollectionList(this.mRvAdapter.getItemCount()));
        loadMoreRecyclerView.setAdapter(this.mRvAdapter);
        // The first page is requested only after the adapter is attached, so the items it adds are
        // shown.
        getCollectionList(0);
    }
}
