/*
 * Shows one tab of a two-column feed and loads its data through the presenter. onCreateView binds
 * the view fields and, when pageName is not empty, reports that page name to GrowingIO. initParams
 * then makes pull-to-refresh call presenter.doRequest(-1), passes the tab to the presenter and
 * gives it the swipe layout and list to set up. lazyLoad sends the first request when the fragment
 * first becomes visible. updateCity gives the presenter a new city and redraws the adapter.
 */
package com.pelrotia.pott.common.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.widget.BannerTipTextView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import com.pelrotia.pott.common.flow.FeedFlowListener;
import app.common.album.StringUtils;
import app.model.response.DataResponse;

import java.util.Objects;

public class CommonDoubleFlowFragment extends BaseCommonFragment<CommonDoubleFlowPresenter>
        implements FeedFlowListener {
    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;
    @BindView(R.id.recommend_banner)
    public BannerTipTextView recommendBanner;

    /**
     * Must be assigned before initParams runs: the reference is handed to the presenter there, and
     * a later assignment to this field does not reach the presenter.
     */
    public FindTabListEntity.ListBean tab;
    public FlowService flowService;

    /**
     * Set only by lazyLoad, after a request has actually been sent. It keeps later visible calls
     * from requesting again.
     */
    public boolean dataLoaded;

    /**
     * Read once in onCreateView, so it must be set before the view is created to take effect.
     */
    public String pageName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        swipeLayout.setRefreshEnable(true);
        // Refresh sends the same request as the first lazy load, with -1 as the page argument.
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.doRequest(-1);
            }
        });
        presenter.setTabData(tab);
        presenter.initRecycleView(swipeLayout, rv);
    }

    @Override
    public void initData() {
    }

    /**
     * Fetches one page of feed data for a tab as a Flowable of DataResponse, given the page, tab
     * id, tab entry and the scrolltype and svalues strings.
     */
    public interface FlowService {
        io.reactivex.Flowable<DataResponse<CommonDataEntity>> requestFlow(
                int page, String tabId,
                FindTabListEntity.ListBean tab, String scrolltype,
                String svalues
        );
    }

    /**
     * Does nothing until both the presenter and its adapter exist. The city is set before the
     * refresh so the redrawn items can pick it up.
     */
    @Override
    public void updateCity(String provinceName, String cityName) {
        if (null != this.presenter && null != this.presenter.getAdapter()) {
            this.presenter.setItemCity(new LocationCityListEntity.ItemCity(provinceName, cityName));
            presenter.getAdapter().notifyDataSetChanged();
        }
    }

    public void onItemSelected(CommonDataEntity.ListBean item) {

    }

    /**
     * Only the first visible call requests. If the presenter is still null, dataLoaded stays
     * false, so the next visible call tries again.
     */
    public void lazyLoad(boolean isVisible) {
        if (isVisible && !dataLoaded) {
            if (presenter != null) {
                presenter.doRequest(-1);
                dataLoaded = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class returns no view, this throws NullPointerException before any field is
        // bound.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        if (!StringUtils.isEmpty(pageName)) {
            AbstractGrowingIO.getInstance().setPageName(this, pageName);
        }
        return view;
    }
}
