package com.pelrotia.pott.core.home.fragment.hot.frag.findsub;

import lib.app.core.feature.home.fragment.hot.find.view.FindSubView;
import app.flow.presenter.BasePresenter;

/**
 * Base presenter that pairs the find sub repository with FindSubView. It adds no members.
 */
public abstract class FindContract.Presenter<Repository> extends BasePresenter<FindContract.Repository, FindSubView> {
}
