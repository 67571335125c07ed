/*
 * Hosts the curated list and leaves all list state to the presenter. onCreateView lets the base
 * class inflate fragment_topic and then finds the recycler view and the swipe layout in it.
 * initParams hands both views to the presenter, which sets them up and starts loading, so
 * initParams depends on onCreateView having run first.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.presenter.PGCPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import java.util.Objects;

/**
 * Discover channel of curated inventories (daily picks, tags, topics); list state lives in the
 * presenter.
 */
public class PGCFragment extends BaseCommonFragment<PGCPresenterImpl> {
    public LoadMoreRecyclerView rvHomeMap;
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
        presenter.initView(swipeLayout, rvHomeMap);
    }

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws a NullPointerException at once if the base class returned no root
        // view.
        rvHomeMap = Objects.requireNonNull(root).findViewById(R.id.rv_home_map);
        swipeLayout = root.findViewById(R.id.swipe_layout);
        return root;
    }
}
