/*
 * Declares the past daily list presenter, tied to the list repository and a detail view, which
 * must wire a load-more list and its swipe-refresh layout.
 */
package com.pelrotia.pott.core.details.pastDaily;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

import app.location.base.LocDetailBaseView;
import app.flow.presenter.BasePresenter;

public abstract class PastDailyListContract$Presenter<Repository> extends BasePresenter<PastDailyListContract$Repository, LocDetailBaseView> {
    public abstract void initRecyclerView(LoadMoreRecyclerView fl, VpSwipeRefreshLayout aSwipe);
}
