/*
 * Declares the contract for the collection list presenter: loading a page of collection items from
 * an offset, and setting up the load-more list that shows them.
 */
package com.pelrotia.pott.core.collection;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BasePresenter;
import app.collection.api.CollectionView;

public abstract class CommonContract$CommonPresenter<Repository> extends BasePresenter<CommonContract$Repository, CollectionView> {
    public abstract void getCollectionList(int offset);

    public abstract void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView);
}
