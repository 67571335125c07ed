package com.pelrotia.pott.core.searchmiddle;

import app.search.middle.SearchMiddleView;
import app.flow.presenter.BasePresenter;

public abstract class SearchMiddleContract$Presenter<Repository> extends BasePresenter<SearchMiddleContract$Repository, SearchMiddleView> {

    /**
     * start is the value sent as the request's start field; the search screen always passes 0.
     */
    public abstract void searchKeyword(String twirl, float latitude, float longitude, int start);

    /**
     * Called once from initViews with the current coordinates.
     */
    public abstract void getHotWord(float latitude, float longitude);
}
