/*
 * Declares the presenter for a post's praise list: loading one page of praisers for a feed at a
 * given offset, and setting up a load-more list for it.
 */
package com.pelrotia.pott.core.praise;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BasePresenter;
import app.praise.view.PraiseView;

public abstract class PraiseContract$Presenter<Repository> extends BasePresenter<PraiseContract$Repository, PraiseView> {

    public abstract void getPraiseList(String feedId, int offset);

    public abstract void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, String feedId);
}
