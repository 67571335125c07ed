package com.pelrotia.pott.core.searchuser.fragment.recommand;

import com.pelrotia.pott.core.searchuser.fragment.recommand.repository.RecommendForURepository;

import app.flow.presenter.BasePresenter;
import app.searchuser.recommend.RecommendForUView;

/**
 * 为你推荐
 */
public abstract class RecommendForUContract$Presenter<Repository> extends BasePresenter<RecommendForURepository, RecommendForUView> {
}
