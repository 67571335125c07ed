/*
 * Base fragment for the location feed pages: a two-column staggered LoadMoreRecyclerView under a
 * pull-to-refresh layout, a filter bar driven by HomeLocationFilterBarModel, and a mask that dims
 * the page behind open filters. onCreateView binds the views and registers the fragment with
 * EventBus. initViews then wires the presenter's adapter to the list and calls bindListeners and
 * onSetupComplete, which subclasses may override. Refresh and load-more both go through the
 * presenter, starting from 0 or from presenter.getNextStart(). Filter views post
 * UpdateMaskAlphaEvent, which maskAlpha turns into the mask's alpha and clickability, and a tap on
 * the mask hides all filters.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import app.extra.view.click.util.ClickUtils;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event.LocationAgainClickEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event.UpdateMaskAlphaEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.HomeLocationFilterBarModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.BaseLocationPresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.layoutmanager.StaggeredLayoutManagerWithSmoothScroller;

import lib.app.main.core.home.fragment.hot.frag.location.HomeLocationView;
import app.common.album.Router;
import app.ui.widget.StaggeredSpacingDecoration;
import app.util.SdkConfig;
import app.filter.ui.ImageLoader;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLocationFragment<P extends BaseLocationPresenter>
        extends BaseStepFragment<P>
        implements HomeLocationView {

    /**
     * Set by subclasses, not in this class; the filter and location methods do nothing while it is
     * null.
     */
    public HomeLocationFilterBarModel filterBarModel;
    //当前城市实体类
    public LocationCityListEntity locationCity;
    @BindView(R.id.recycler_view_location)
    public LoadMoreRecyclerView recyclerViewLocation;
    @BindView(R.id.swipe_layout)
    public VpSwipeRefreshLayout swipeLayout;
    @BindView(R.id.layout_location_filter_bar)
    public HorizontalScrollView layoutLocationFilterBar;
    @BindView(R.id.layout_filter_view_container)
    public FrameLayout layoutFilterViewContainer;
    @BindView(R.id.layout_alpha_mask_bg)
    public FrameLayout layoutAlphaMaskBg;
    @BindView(R.id.image_want_to_button)
    public ImageView imageWantToButton;
    @BindView(R.id.image_back_button)
    public ImageView imageBackButton;

    /**
     * Runs the onBackClicked hook first, then returns whatever the base class decides.
     */
    @Override
    public boolean canGoBack() {
        onBackClicked();
        return super.canGoBack();
    }

    /**
     * Empty hook for subclasses, called from canGoBack and from the back button.
     */
    public void onBackClicked() {
    }

    @Override
    public void stopRefreshing() {
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location;
    }

    /**
     * Does nothing while the location is not allowed; then it selects the current city again, which
     * may still be null.
     */
    public void reloadLocation() {
        if (!SdkConfig.isLocationEnabled()) {
            return;
        }
        if (filterBarModel != null) {
            filterBarModel.onLocationCitySelected(locationCity);
        }
    }

    public void dismissFilters() {
        if (filterBarModel == null) {
            return;
        }
        filterBarModel.hideAllFilters();
    }

    /**
     * Returns false without hiding anything when the model or any of its three filter views is
     * null, even if another filter is open. Otherwise it hides all filters when at least one is
     * shown and reports whether one was. For example, city shown with type and sort hidden gives
     * true after hideAllFilters.
     */
    public boolean hideFiltersIfShown() {
        if (filterBarModel == null) {
            return false;
        }
        if (filterBarModel.cityFilterView == null
                || filterBarModel.typeFilterView == null
                || filterBarModel.sortFilterView == null) {
            return false;
        }
        boolean shown = filterBarModel.cityFilterView.isFilterShown()
                || filterBarModel.typeFilterView.isFilterShown()
                || filterBarModel.sortFilterView.isFilterShown();
        if (shown) {
            filterBarModel.hideAllFilters();
        }
        return shown;
    }

    @Override
    public void setListPadding(int padding) {
        if (recyclerViewLocation == null) {
            return;
        }
        // Turning clipToPadding off lets items draw inside the side padding. The scroll back to
        // position 0 runs 50 ms later on the view's queue, not at once.
        recyclerViewLocation.setClipToPadding(false);
        recyclerViewLocation.setPadding(padding, 0, padding, 0);
        recyclerViewLocation.postDelayed(() -> recyclerViewLocation.scrollToPosition(0), 50);
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnable) {
        if (recyclerViewLocation == null) {
            return;
        }
        recyclerViewLocation.setEnableLoadMore(isEnable);
    }


    /**
     * Ignores both city names and restarts the adapter's refresh whenever the presenter and its
     * adapter exist.
     */
    @Override
    public void onCityChanged(String cityOld, String cityNew) {
        if (presenter != null && ((BaseLocationPresenter) presenter).getAdapter() != null) {
            ((BaseLocationPresenter) presenter).getAdapter().startRefresh();
        }
    }

    /**
     * Same effect as reloadLocation, but without the SdkConfig.isLocationEnabled check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLocationAgain(LocationAgainClickEvent clickAgainEvent) {
        if (filterBarModel != null) {
            filterBarModel.onLocationCitySelected(locationCity);
        }
    }

    public void bindListeners() {
        // A pull always reloads from start 0 with the model's current params, while load-more
        // continues from presenter.getNextStart().
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadHomeRecommendLocationData(filterBarModel.params, 0);
            }
        });
        recyclerViewLocation.setOnLoadMoreListener(() ->
                presenter.loadHomeRecommendLocationData(filterBarModel.params, presenter.getNextStart()));

        // Back runs the same onBackClicked hook as canGoBack before leaving the step; shown over
        // the home (no step group) it leaves the back stack. A page of the hot tab has no back.
        imageBackButton.setVisibility(getParentFragment() == null ? View.VISIBLE : View.GONE);
        ClickUtils.setOnClick(imageBackButton, (Utils.Callback<Void>) v -> {
            onBackClicked();
            if (stepListener != null) stepListener.canNavigate(); else getFragmentManager().popBackStack();
        });
        ClickUtils.setOnClick(imageWantToButton, (Utils.Callback<Void>) v -> Router.openWantToGo(false));
    }

    /**
     * 点击遮罩层后，收起筛选弹出的selectview
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskAlpha(UpdateMaskAlphaEvent updateMaskAlphaEvent) {
        // The click listener is set again on every event, and the mask takes clicks only while the
        // event's target alpha is above 0.
        ClickUtils.setOnClick(layoutAlphaMaskBg, (Utils.Callback<Void>) (v) -> dismissFilters());
        layoutAlphaMaskBg.setClickable(updateMaskAlphaEvent.getTo() > 0);
        // With a duration the alpha animates from getFrom to getTo. With 0 it jumps and rounds any
        // positive target to 1, so a target of 0.5 gives 1.
        if (updateMaskAlphaEvent.getDuration() > 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutAlphaMaskBg,
                    View.ALPHA.getName(), updateMaskAlphaEvent.getFrom(), updateMaskAlphaEvent.getTo());
            animator.setDuration(updateMaskAlphaEvent.getDuration());
            animator.start();
            return;
        }
        layoutAlphaMaskBg.setAlpha(updateMaskAlphaEvent.getTo() > 0 ? 1 : 0);
    }

    public void onSetupComplete() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if super.onCreateView returns no view. Views are bound before
        // registering, so EventBus handlers such as maskAlpha find layoutAlphaMaskBg set.
        // onDestroyView undoes the registration, so events arrive only while the view exists;
        // EventBus throws if the same object is registered twice.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Needs both the model and the current city; otherwise no guide is shown.
     */
    @Override
    public void showGuide(String text) {
        if (filterBarModel != null && locationCity != null) {
            filterBarModel.showLocationGuide(text, locationCity.getOpenCity());
        }
    }

    /**
     * Assumes the presenter and the bound views are non-null.
     */
    @Override
    public void initViews() {
        swipeLayout.setRefreshEnable(true);
        recyclerViewLocation.setEnableLoadMore(true);
        recyclerViewLocation.setItemAnimator(null);
        // Two columns with a spacing of 15 go to StaggeredSpacingDecoration, and the same
        // itemCount sets the layout manager's span count.
        int itemCount = 2;
        int wordSpace = 15;
        recyclerViewLocation.addItemDecoration(new StaggeredSpacingDecoration(itemCount, wordSpace, 0, 0));
        recyclerViewLocation.setLayoutManager(new StaggeredLayoutManagerWithSmoothScroller(itemCount, StaggeredGridLayoutManager.VERTICAL));
        // The adapter receives the list and the refresh layout before bindListeners, whose
        // subclass version may start a load at once; onSetupComplete runs last.
        recyclerViewLocation.setAdapter(presenter.getAdapter());
        presenter.getAdapter().recyclerView = recyclerViewLocation;
        presenter.getAdapter().refreshLayout = swipeLayout;
        bindListeners();
        onSetupComplete();
    }

}
