/*
 * Runs the location page's filter bar with three tabs: city, type and sort. The constructor builds
 * one dropdown per tab and stacks all three in a shared container. A tab click resets the other
 * tabs' style and either closes its open dropdown or opens it, asking the presenter for data whose
 * callback binds the dropdown. Picks write into the shared HomeLocationParams and call
 * startRefresh on the presenter's adapter, so the list reloads with the new city, type or sort.
 * Picking an open city may also add a one-time guide header to that adapter.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationParams;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.HomeLocationPresenter;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.BaseLocationFilterView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.ItemLocationFilterView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.LocationCityFilterView;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.LocationTypeFilterView;

import app.detail.action.PresenterViewHolder;
import app.common.SpUtils;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.util.SdkConfig;
import com.pelrotia.pott.R;

import java.util.List;

/**
 * 首页定位页的筛选栏
 */
public class HomeLocationFilterBarModel extends PresenterViewHolder<HomeLocationPresenter, HomeLocationFilterBarModel.ViewHolder> {

    public ViewHolder viewHolder;

    /**
     * Current city, type and sort choice; the click callbacks write it, and the type and sort
     * loaders read its selected city.
     */
    public HomeLocationParams params;

    /**
     * Shared host of all three dropdowns; switchFilterView scans its children to find the one that
     * is open.
     */
    public FrameLayout container;

    public LocationCityFilterView cityFilterView;
    public LocationTypeFilterView typeFilterView;
    public LocationTypeFilterView sortFilterView;

    public HomeLocationFilterBarModel(View itemView,FrameLayout container) {
        viewHolder = new ViewHolder(itemView);
        this.container = container;
        this.params = new HomeLocationParams();

        cityFilterView = new LocationCityFilterView(itemView.getContext());
        typeFilterView = new LocationTypeFilterView(itemView.getContext());
        sortFilterView = new LocationTypeFilterView(itemView.getContext());
        // Added in this order, so in the FrameLayout the sort dropdown is the last child and is
        // drawn above the other two.
        this.container.addView(cityFilterView);
        this.container.addView(typeFilterView);
        this.container.addView(sortFilterView);
    }


    /**
     * Both other tabs go back to normal style first. An expanded city tab closes its dropdown;
     * otherwise the dropdown opens and the city list is requested.
     */
    public void onCityClick(Void unused) {
        viewHolder.itemTypeFilter.applyNormalStyle();
        viewHolder.itemSortFilter.applyNormalStyle();
        if (viewHolder.itemCityFilter.isExpanded()) {
            cityFilterView.hide(null);
        } else {
            switchFilterView(cityFilterView);
            // Bound with isScrolled false, so the params keep the current selection and the list
            // only marks it.
            presenter.loadFirstFilterTabData(listEntity -> bindCityList(listEntity,false));
        }
    }

    public void onTypeClick(Void unused) {
        viewHolder.itemCityFilter.applyNormalStyle();
        viewHolder.itemSortFilter.applyNormalStyle();
        if (viewHolder.itemTypeFilter.isExpanded()) {
            typeFilterView.hide(null);
        } else {
            switchFilterView(typeFilterView);
            // The type list is loaded for the selected city, because the request takes the city as
            // its only field.
            presenter.loadLocationTypeFilterTabData(params.getSelectCity(), this::bindTypeFilter);
        }
    }

    public void onSortClick(Void unused) {
        viewHolder.itemTypeFilter.applyNormalStyle();
        viewHolder.itemCityFilter.applyNormalStyle();
        if (viewHolder.itemSortFilter.isExpanded()) {
            sortFilterView.hide(null);
        } else {
            switchFilterView(sortFilterView);
            // Uses the same request as the type tab; bindSortFilter reads the sort list from the
            // reply.
            presenter.loadLocationTypeFilterTabData(params.getSelectCity(), this::bindSortFilter);
        }
    }

    /**
     * 展开一个筛选视图；若已有展开的筛选视图，则无动画切换
     */
    private void switchFilterView(BaseLocationFilterView toShowEntity) {


        // A child counts as open when its RecyclerView is visible, and the first such child in the
        // container wins.
        BaseLocationFilterView filterView = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof BaseLocationFilterView) {
                if (((BaseLocationFilterView) childAt).getRecyclerView().getVisibility() == View.VISIBLE) {
                    filterView = (BaseLocationFilterView) childAt;
                    break;
                }
            }
        }
        // With no dropdown open, the new one opens with its normal animation.
        if (filterView == null) {
            toShowEntity.show();
            return;
        }
        // With another dropdown open, both change with duration 0, so the panels swap in place
        // rather than animating one closed and the next open.
        toShowEntity.showWithDuration(0);
        filterView.hide(0, null);
    }

    /**
     * Stores the picked type id, renames and collapses the type tab, and leaves only that tab in
     * selected style; it does not refresh, and the bindTypeFilter callback refreshes after calling
     * it.
     */
    public void onTypeItemSelected(HomeLocationTypeEntity.Item item) {
        params.setTypeId(item.getTypeId());
        //修改分类bar的名字后收起
        viewHolder.itemTypeFilter.setTabName(item.getBannerName());
        viewHolder.itemTypeFilter.collapse();

        viewHolder.itemCityFilter.applyNormalStyle();
        viewHolder.itemSortFilter.applyNormalStyle();
        viewHolder.itemTypeFilter.applySelectedStyle();
    }

    private void bindTypeFilter(HomeLocationTypeEntity data) {
        if (typeFilterView == null || viewHolder == null) {
            return;
        }

        // An empty type list only resets the tab style and leaves the dropdown with whatever items
        // it held before.
        if (CommonUtils.isEmptyList(data.getTypeList())) {
            viewHolder.itemTypeFilter.applyNormalStyle();
            return;
        }

        // Passing the current type id lets the dropdown mark the chosen item.
        typeFilterView.bindTypes(params.getTypeId(), data.getTypeList(), item -> {
            onTypeItemSelected(item);
            presenter.getAdapter().startRefresh();
        });
    }

    /**
     * When isScrolled is true, the server's select city is adopted as both the selected and the
     * location city, and the tab is renamed, before the list is bound.
     */
    public void bindCityList(LocationCityListEntity listEntity, boolean isScrolled) {
        if (listEntity == null || cityFilterView == null || viewHolder == null) {
            return;
        }
        if (isScrolled) {
            params.setSelectCity(listEntity.getSelectCity());
            params.setLocationCity(listEntity.getSelectCity());
            params.setSelectCityIsOpen(presenter.selectCityIsOpen(listEntity.getOpenCity(), listEntity.getSelectCity()));
            viewHolder.itemCityFilter.setTabName(listEntity.getSelectCity());
        }

        cityFilterView.bindCities(params.getSelectCity(), listEntity, (selectCity, isLocationCity) -> {
            // Type and sort lists are fetched per city, so a different city resets both to their
            // defaults, tab labels and dropdown marks. Picking the same city keeps them.
            if (!TextUtils.equals(params.getSelectCity(), selectCity.getName())){
                //重置分类、排序数据
                params.setDefaultTypeAndSort();
                viewHolder.itemTypeFilter.setTabName(CommonUtils.getString(R.string.home_location_filter_bar_text));
                viewHolder.itemSortFilter.setTabName(CommonUtils.getString(R.string.home_location_filter_bar_text_2));
                typeFilterView.updateSelectedType(params.getTypeId());
                sortFilterView.updateSelectedType(params.getSortId());
            }
            //重置选择城市
            params.setSelectCity(selectCity.getName());
            // 保存定位城市
            params.setLocationCity(listEntity.getSelectCity());
            params.setSelectCityIsOpen(presenter.selectCityIsOpen(listEntity.getOpenCity(), selectCity.getName()));
            viewHolder.itemCityFilter.setTabName(selectCity.getName());
            viewHolder.itemCityFilter.collapse();
            // Refreshes on every pick, including a pick of the city already selected.
            presenter.getAdapter().startRefresh();

            showLocationGuide(selectCity.getName(), listEntity.getOpenCity());
        }, LocationCityFilterView.LocationCityFilterMode.LOCATION);
    }

    /**
     * Returns early when the dropdown is gone, location is disabled or no list was given; the
     * open-city list is needed to work out if the located city is open.
     */
    public void onLocationCitySelected(LocationCityListEntity listEntity) {
        if (cityFilterView == null) {
            return;
        }
        if (!SdkConfig.isLocationEnabled()) {
            return;
        }
        if (listEntity == null) {
            return;
        }
        cityFilterView.locateCurrentCity(city -> {
            if (city == null) {
                return;
            }
            // The old selection is read before it is overwritten, so the check below can skip the
            // refresh. Params and tab label are updated even when the city did not change.
            String selectCity = params.getSelectCity();
            params.setSelectCity(city.getName());
            params.setLocationCity(city.getName());
            params.setSelectCityIsOpen(presenter.selectCityIsOpen(listEntity.getOpenCity(), city.getName()));
            viewHolder.itemCityFilter.setTabName(city.getName());
            if (TextUtils.equals(city.getName(), selectCity)) {
                return;
            }
            presenter.getAdapter().startRefresh();
        });
    }

    private void bindSortFilter(HomeLocationTypeEntity data) {
        if (sortFilterView == null
                || viewHolder == null
                || data == null) {
            return;
        }

        if (CommonUtils.isEmptyList(data.getSortList())) {
            viewHolder.itemSortFilter.applyNormalStyle();
            return;
        }

        // A sort pick stores its id, renames and collapses the sort tab, and refreshes; unlike a
        // type pick it does not change any tab's style.
        sortFilterView.bindTypes(params.getSortId(), data.getSortList(), item -> {
            params.setSortId(item.getTypeId());
            viewHolder.itemSortFilter.setTabName(item.getBannerName());
            viewHolder.itemSortFilter.collapse();

            presenter.getAdapter().startRefresh();
        });
    }

    /**
     * 收起所有可能展开的定位选择项
     */
    public void hideAllFilters() {
        // Returns if any view is missing; otherwise each expanded tab is collapsed and its
        // dropdown hidden with animation.
        if (cityFilterView == null
                || typeFilterView == null
                || sortFilterView == null
                || viewHolder == null) {
            return;
        }
        if (viewHolder.itemCityFilter.isExpanded()) {
            viewHolder.itemCityFilter.collapse();
            cityFilterView.hide(null);
        }

        if (viewHolder.itemTypeFilter.isExpanded()) {
            viewHolder.itemTypeFilter.collapse();
            typeFilterView.hide(null);
        }

        if (viewHolder.itemSortFilter.isExpanded()) {
            viewHolder.itemSortFilter.collapse();
            sortFilterView.hide(null);
        }
    }

    /**
     * 选择了城市后，满足以下条件时展示定位引导：
     * 1. 城市已开通
     * 2. 引导尚未展示过
     * 3. 不是获取定位失败显示的默认城市
     */
    public void showLocationGuide(String locationCity, List<LocationCityListEntity.ItemCity> openCities) {
        if (presenter == null) {
            return;
        }
        // An empty city name or empty open-city list can never pass, so the guide is not shown.
        if (TextUtils.isEmpty(locationCity) || CommonUtils.isEmptyList(openCities)) {
            return;
        }
        boolean defaultLocationCity = TextUtils.equals(locationCity, CommonUtils.getString(R.string.home_location_filter_bar_default_location_city));
        // The flag defaults to true, so the guide is allowed until it has been shown once.
        boolean mShouldShow = SpUtils.getDefault().preferences.getBoolean("key_should_show_selection_location_guide", true);
        boolean openCity = presenter.selectCityIsOpen(openCities
                , locationCity);
        if (!openCity || !mShouldShow || defaultLocationCity) {
            return;
        }
        // The flag is cleared before the header is added, so the guide appears at most once even
        // if the user never closes it.
        SpUtils.getDefault().preferences.edit().putBoolean("key_should_show_selection_location_guide", false).apply();
        LoadMoreAdapter adapter = presenter.getAdapter();
        TreasureLocationRecGuideModel closeableModel = new TreasureLocationRecGuideModel(locationCity);
        // Closing the guide removes its header from the same adapter it was added to.
        closeableModel.closeListener = adapter::removeHeader;
        adapter.addHeader(closeableModel);
    }



    /**
     * ButterKnife.bind in the constructor fills the three tab fields through the generated
     * binding, so they are set as soon as the holder exists.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.item_city_filter)
        public ItemLocationFilterView itemCityFilter;
        @BindView(R.id.item_type_filter)
        public ItemLocationFilterView itemTypeFilter;
        @BindView(R.id.item_sort_filter)
        public ItemLocationFilterView itemSortFilter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
