package com.pelrotia.pott.core.searchuser.fragment.recommand;

import app.searchuser.recommend.RecommendTabView;
import app.flow.presenter.BasePresenter;

/**
 * 今日推荐
 */
public abstract class RecommendTodayContract$Presenter<Repository> extends BasePresenter<RecommendTodayContract$Repository, RecommendTabView> {
}
