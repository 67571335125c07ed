package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import app.flow.presenter.BasePresenter;

import g.c0.a.j.d0.b.b.find.FindFeedListener;

/**
 * Presenter for the find page. It pairs the find repository with a FindFeedListener view.
 */
public abstract class FindContract$Presenter<Repository> extends BasePresenter<FindContract$Repository , FindFeedListener>{
}
