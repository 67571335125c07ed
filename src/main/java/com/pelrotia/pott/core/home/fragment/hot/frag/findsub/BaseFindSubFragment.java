/*
 * Base for a find sub-tab page, where a subclass supplies its refresh layout and recycler view and
 * this class wires them and the tab data into the presenter. The tab bean must be set before the
 * view is created, because onCreateView builds the analytics page name from it and initParams
 * hands it to the presenter. Data is requested on the first time the page becomes visible, and
 * every visibility change is forwarded to the presenter.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.presenter.BaseFindSubPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import app.common.album.StringUtils;
import lib.app.core.feature.home.fragment.hot.find.view.FindSubView;
import text.convert.util.CharConverter;

import java.util.Objects;

public abstract class BaseFindSubFragment<P extends BaseFindSubPresenterImpl> extends BaseCommonFragment<P> implements FindSubView {

    /**
     * Tab this page shows; if it is null, buildPageName throws when the view is created.
     */
    public FindTabListEntity.ListBean tabBean;
    /**
     * Set once the first request goes out, so later visibility changes never request again.
     */
    public boolean requested;

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        // The presenter receives the tab before bindViews and bindCacheData run.
        presenter.setTabData(tabBean);
        bindViews(getRefreshLayout(), getRecyclerView());
        presenter.bindCacheData();
    }

    public FindTabListEntity.ListBean getTabBean() {
        return tabBean;
    }

    public void setTabBean(FindTabListEntity.ListBean tabBean) {
        this.tabBean = tabBean;
    }

    public abstract SuperSwipeRefreshLayout getRefreshLayout();

    public abstract LoadMoreRecyclerView getRecyclerView();

    public abstract void bindViews(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView);


    public void onUserVisible(boolean isVisibleToUser) {
        // Without a presenter the call is ignored and requested stays false, so a later visible
        // call still sends the first request.
        if (presenter == null) return;
        // request only the first time the page becomes visible
        if (isVisibleToUser && !requested) {
            this.presenter.requestData(-1);
            requested = true;
        }
        // Runs on every call, whether the page is hidden or shown, after any first request.
        this.presenter.notifyCurrent(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws if the superclass returned no view.
        ButterKnife.bind(this, Objects.requireNonNull(view));

        String pageName = buildPageName(tabBean);

        AbstractGrowingIO.getInstance().setPageName(this, pageName);
        return view;
    }


    /**
     * The name is "FSub_" followed by the banner name with each char mapped through CharConverter:
     * for "ab" it is "FSub_" + convert('a') + convert('b'), and an empty name leaves just "FSub_".
     */
    public static String buildPageName(FindTabListEntity.ListBean tabBean) {
        StringBuilder stringBuilder = new StringBuilder("FSub_");
        String name = tabBean.getBannerName();
        if (!StringUtils.isEmpty(name)) {
            StringBuilder stringBuilder2 = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                stringBuilder2.append(CharConverter.convert(c));
            }
            name = stringBuilder2.toString();
        }
        stringBuilder.append(name);
        return stringBuilder.toString();
    }


    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // The recycler view may not exist yet, so the call is dropped instead of failing.
        if (getRecyclerView() == null) {
            return;
        }
        getRecyclerView().setEnableLoadMore(enabled);
    }

    @Override
    public void updateCity(String city, String district) {
        // If the presenter or its adapter is missing, the new city is dropped and not kept for
        // later.
        if (presenter != null && presenter.getAdapter() != null) {
            presenter.setItemCity(new LocationCityListEntity.ItemCity(city, district));
            presenter.getAdapter().refreshData();
        }
    }
}
