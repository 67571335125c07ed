package com.pelrotia.pott.core.home.fragment.hot.frag.topic.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.presenter.TopicPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import shared.app.core.main.home.feed.hot.frag.topic.TopicView;

import java.util.Objects;

/**
 * Screen fragment for the topic list. It inflates fragment_topic, binds the list and swipe views
 * in onCreateView, and then in initParams hands them to the presenter, which sets up the list and
 * loads data. Refresh requests from outside go straight to the presenter's adapter.
 */
public class TopicFragment extends BaseCommonFragment<TopicPresenterImpl> implements TopicView {

    @BindView(R.id.rv_home_map)
    public LoadMoreRecyclerView rvHomeMap;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initParams() {
        // Depends on the ButterKnife binding done in onCreateView, since it passes both bound
        // views on.
        presenter.initView(swipeLayout,rvHomeMap);
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull makes a null root view fail here with an exception instead of failing
        // later inside binding.
        ButterKnife.bind(this, Objects.requireNonNull(root));
        return root;
    }

    @Override
    public void pullRefresh() {
        // Used when the host asks this page to refresh, so the request goes through the same
        // adapter that shows the list.
        presenter.getAdapter().startRefresh();
    }
}
