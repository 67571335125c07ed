package com.pelrotia.pott.core.details.location.map;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BasePresenter;

public abstract class LocDetailContract.Presenter<Repository> extends BasePresenter<LocDetailContract.Repository, Object> {
    /**
     * Loads one page of feed for the id; page selects which slice the repository fetches.
     */
    public abstract void getFeed(String id, String param, int page);

    public abstract void getUserList(String id, String param, int page);

    public abstract void initRecycleView(LoadMoreRecyclerView recyclerView);

    public abstract void requestMark(String id, String param);
}
