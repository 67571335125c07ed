package com.pelrotia.pott.core.searchall.fragment.label;

import app.flow.presenter.BasePresenter;
import app.search.label.api.LabelView;

public abstract class LabelContract.Presenter<Repository> extends BasePresenter<LabelContract.Repository , LabelView> {
    /**
     * Loads labels matching content, beginning at offset start.
     */
    public abstract  void getSearchLabel(String content , int start ) ;
}
