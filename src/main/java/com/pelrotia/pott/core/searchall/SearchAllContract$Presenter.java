/*
 * Abstract base for the search screen's presenter, tied to its repository contract and an
 * ActivityProvider view.
 */
package com.pelrotia.pott.core.searchall;

import app.search.api.ActivityProvider;
import app.flow.presenter.BasePresenter;

public abstract class SearchAllContract$Presenter<Repository> extends BasePresenter<SearchAllContract$Repository, ActivityProvider> {

}
