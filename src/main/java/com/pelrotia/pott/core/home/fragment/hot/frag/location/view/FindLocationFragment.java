/*
 * The find channel's feed page, built on BaseLocationFragment with the title and the filter bar
 * hidden. channelId, paramsBuilder, selectedTab and open must be set before the views are set up,
 * because bindListeners reads them and loads the first page straight away. Every load goes through
 * presenter.loadHomeRecommendData. It passes the tab's type id, or 0 when no tab is selected, and
 * a request built by paramsBuilder.requestFlow.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.frag.CommonDoubleFlowFragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.FindLocationPresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import com.pelrotia.pott.common.event.FindUploadFinishEvent;
import lib.app.main.core.home.fragment.hot.frag.location.HomeLocationView;
import app.common.album.Router;
import app.filter.ui.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 发现频道文件
 */
public class FindLocationFragment extends BaseLocationFragment<FindLocationPresenter>
        implements
        HomeLocationView {

    public CommonDoubleFlowFragment.FlowService paramsBuilder;
    public String channelId;
    public boolean open ;
    public FindTabListEntity.ListBean selectedTab;

    @BindView(R.id.layout_title)
    public FrameLayout layoutTitle;

    @Override
    public void initViews() {
        super.initViews();
        layoutTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutTitle, View.GONE);
        layoutLocationFilterBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutLocationFilterBar, View.GONE);
        // Feed exposure tracking binds to the list and adapter that super.initViews has just wired
        // together.
        presenter.getFeedExposureHelper().bind(recyclerViewLocation, presenter.getAdapter(), FeedExposureEntity.Source.NATIVE);
    }

    /**
     * Replaces the base listeners without calling super, so the onBackClicked hook and the
     * back-button visibility are not applied here; the back button calls stepListener directly.
     */
    @Override
    public void bindListeners() {
        presenter.setOpen(open);
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHomeRecommendData(channelId, selectedTab == null ? 0 : selectedTab.getTypeId()
                        , paramsBuilder.requestFlow(0, "", selectedTab, "", ""), 0);
            }
        });
        // Load-more passes presenter.getNextStart() both into requestFlow and as the start
        // argument, while a pull uses 0 for both.
        recyclerViewLocation.setOnLoadMoreListener(() ->
                presenter.loadHomeRecommendData(channelId, selectedTab == null ? 0 : selectedTab.getTypeId(),
                        paramsBuilder.requestFlow(presenter.getNextStart(), "", selectedTab, "", ""), presenter.getNextStart()));

        ClickUtils.setOnClick(imageBackButton, (Utils.Callback<Void>) v -> {
            stepListener.canNavigate();
        });
        ClickUtils.setOnClick(imageWantToButton, (Utils.Callback<Void>) v -> Router.openWantToGo(false));

        // Loads page one right after the listeners are set, so paramsBuilder must already be
        // assigned because it is dereferenced here.
        presenter.loadHomeRecommendData(channelId, selectedTab == null ? 0 : selectedTab.getTypeId(),
                paramsBuilder.requestFlow(0, "", selectedTab, "", ""), 0);
    }

    public void setSelectedTab(FindTabListEntity.ListBean selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Reacts only when the selected tab is a same-city tab, reloading from 0 with the uploaded
     * feed id as the last requestFlow argument. With no thread mode given it runs on the posting
     * thread, and only while the base class keeps the fragment registered.
     */
    @Subscribe
    public void onFindUploadFinish(FindUploadFinishEvent findStopPlayEvent){
        if(selectedTab != null && selectedTab.isSameCity()){
            presenter.loadHomeRecommendData(channelId, selectedTab == null ? 0 : selectedTab.getTypeId(),
                    paramsBuilder.requestFlow(0, "", selectedTab, "", findStopPlayEvent.uploadEntity.getFeedid()),0);
        }
    }

    public void setParamsBuilder(CommonDoubleFlowFragment.FlowService paramsBuilder) {
        this.paramsBuilder = paramsBuilder;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
