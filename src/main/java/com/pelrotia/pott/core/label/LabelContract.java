package com.pelrotia.pott.core.label;

import app.flow.presenter.BasePresenter;
import lib.pott.app.contract.label.LabelContractView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import app.platform.framework.mvp.base.BaseRepository;

public interface LabelContract {

    /**
     * Presenter contract for the label screen, tied to LabelContract.Repository and LabelView.
     */
    public abstract class Presenter<Repository> extends BasePresenter<LabelContract.Repository, LabelContractView> {
        public abstract void getLabelList();

        public abstract void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, LoadMoreRecyclerView loadMoreRecyclerView2);
    }

    /**
     * Repository for the label screen; it declares nothing beyond BaseRepository.
     */
    public interface Repository extends BaseRepository {
    }
}
