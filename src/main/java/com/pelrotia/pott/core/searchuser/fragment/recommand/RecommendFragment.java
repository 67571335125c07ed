/*
 * Fragment that lists recommended users in a LoadMoreRecyclerView driven by
 * RecommendFriendPresenterImpl. After the base class inflates the layout, ButterKnife fills the
 * two view fields. initViews then hands the list to the presenter, requests the list and hides the
 * progress bar.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.RecommendEntity;
import com.pelrotia.pott.core.search.fragment.recommand.presenter.RecommendFriendPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import shared.app.main.feature.search.fragment.recommend.RecommendView;

public class RecommendFragment extends BaseCommonFragment<RecommendFriendPresenterImpl> implements RecommendView {
    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recommend_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // rv and progressBar stay null until this bind runs on the view returned by the base
        // class, so any code that touches them must run after it.
        ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void initViews() {
        presenter.initRecyclerView(rv);
        // Asks the presenter for the list with a start offset of 0 and a total count of 0.
        presenter.getRecommendList(0, 0);
        progressBar.setVisibility(View.GONE);
        // Passes the same GONE change to VdsAgent so its view tracking sees it as well.
        VdsAgent.onSetViewVisibility(progressBar, View.GONE);
    }

    @Override
    public void onLoadData() {
    }

    public void showRecommendEntity(RecommendEntity dataBean) {

    }

    @Override
    public void onFirstVisible() {

    }

    public void showMessage(String message) {

    }

}
