package com.pelrotia.pott.core.details.feed;

import app.location.label.LabelView;
import app.flow.presenter.BasePresenter;

/**
 * Presenter base for the detail feed, tied to DetailContract.Repository as its model and LabelView
 * as its view.
 */
public abstract class DetailContract.Presenter<Repository> extends BasePresenter<DetailContract.Repository, LabelView> {
}
