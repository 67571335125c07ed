package com.pelrotia.pott.core.label;

import app.flow.presenter.BasePresenter;
import com.app.main.feature.label.LabelView;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

/**
 * Presenter contract for the label screen, tied to LabelContract.Repository and LabelView.
 */
public abstract class LabelContract.Presenter<Repository> extends BasePresenter<LabelContract.Repository, LabelView> {
    public abstract void getLabelList();

    public abstract void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, LoadMoreRecyclerView loadMoreRecyclerView2);
}
