/*
 * Abstract presenter contract that pairs the recommend repository with RecommendForUView and asks
 * for a page of recommended users.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand;

import app.searchuser.recommend.RecommendForUView;
import app.flow.presenter.BasePresenter;

public abstract class RecommendContract$Presenter<Repository> extends BasePresenter<RecommendContract$Repository, RecommendForUView> {
    public abstract void getRecommendList(int start, int totalNum);
}
