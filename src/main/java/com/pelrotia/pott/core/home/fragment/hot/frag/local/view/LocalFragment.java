/*
 * Hosts the nearby list. It binds the list and refresh views and hands them to the presenter,
 * which in turn reads this fragment's permission helper and host activity. On data init it shows
 * the page the presenter cached, if there is one.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.presenter.LocalPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import lib.app.core.global.home.hot.frag.local.support.PageView;
import com.pelrotia.pott.framework.permission.PermissionHelper;

import java.util.Objects;

/**
 * <pre>
 *     desc  : 同城
 * </pre>
 */
public class LocalFragment extends BaseCommonFragment<LocalPresenterImpl> implements PageView {
    @BindView(R.id.rv_home_map)
    public LoadMoreRecyclerView rvHomeMap;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;
    /**
     * Read by the presenter's header-click handler to check location permissions; it is set in
     * initParams.
     */
    public PermissionHelper permissionChecker;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_local;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initParams() {
        // Created before initView so that it exists by the time any header click reaches the
        // presenter.
        permissionChecker = new PermissionHelper(this);
        mPresenter.initView(swipeLayout, rvHomeMap);
    }

    @Nullable
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound after the base class inflates the layout; a null view throws here.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshData() {
        // Starts the adapter's refresh.
        mPresenter.getAdapter().startRefresh();
    }

    @Override
    public void initData() {
        final CommonDataEntity data = mPresenter.getLastCacheData();
        // Binds the cached page as a fresh first page, with no toast.
        if (data != null) {
            mPresenter.bindLocalPageDataModel(data, false, 0);
        }
    }
}
