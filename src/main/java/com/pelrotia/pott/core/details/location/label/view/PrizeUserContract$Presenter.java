package com.pelrotia.pott.core.details.location.label.view;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.label.callback.LabelActivityProvider;
import app.flow.presenter.BasePresenter;

/**
 * Presenter for the prize user list, backed by PrizeUserContract$Repository.
 */
public abstract class PrizeUserContract$Presenter<Repository> extends BasePresenter<PrizeUserContract$Repository, LabelActivityProvider> {
    abstract public void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, String prizeId);

    /**
     * Loads one page. The activity starts at cursor 0.
     */
    abstract public void getPrizeUser(String prizeId, int cursor);

}
