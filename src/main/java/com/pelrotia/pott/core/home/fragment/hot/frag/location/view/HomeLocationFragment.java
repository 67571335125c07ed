/*
 * Drives the location feed screen: it builds the filter bar model over the inherited layout, wires
 * the three filter tabs to it, and on setup loads the city list before the first feed request. An
 * optional type filter, passed as JSON in the fragment arguments, goes into the request parameters
 * and is then shown as the selected type. The filter bar model is shared by every method here and
 * is null until initViews() creates it, so the back and setup paths check it first.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.os.Bundle;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationParams;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.HomeLocationFilterBarModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.HomeLocationPresenter;

import app.perf.json.JsonUtils;
import lib.app.main.core.home.fragment.hot.frag.location.HomeLocationView;

public class HomeLocationFragment extends BaseLocationFragment<HomeLocationPresenter> implements HomeLocationView {

    /**
     * Closes whichever of the city, type and sort panels is open. Panels that are absent or
     * already hidden are left alone, and nothing happens before initViews() has built the filter
     * bar model.
     */
    @Override
    public void onBackClicked() {
        HomeLocationFilterBarModel homeLocationFilterBarModel = this.filterBarModel;
        if (homeLocationFilterBarModel == null) {
            return;
        }
        BaseLocationFilterView cityFilterView = homeLocationFilterBarModel.cityFilterView;
        if (cityFilterView != null && cityFilterView.isFilterShown()) {
            homeLocationFilterBarModel.cityFilterView.hide(null);
        }
        BaseLocationFilterView typeFilterView = homeLocationFilterBarModel.typeFilterView;
        if (typeFilterView != null && typeFilterView.isFilterShown()) {
            homeLocationFilterBarModel.typeFilterView.hide(null);
        }
        BaseLocationFilterView sortFilterView = homeLocationFilterBarModel.sortFilterView;
        if (sortFilterView != null && sortFilterView.isFilterShown()) {
            homeLocationFilterBarModel.sortFilterView.hide(null);
        }
    }

    @Override
    public void onSetupComplete() {
        // The argument key holds a JSON list bean. With no arguments the parse input is an empty
        // string, and listBean may come back null, so both later uses of it are guarded.
        String filterJson;
        Bundle arguments = getArguments();
        if (arguments == null) {
            filterJson = "";
        } else {
            filterJson = arguments.getString("key_select_item_type_filter");
        }
        FindTabListEntity.ListBean listBean = JsonUtils.fromJson(filterJson, FindTabListEntity.ListBean.class);
        // The code below runs only when the first filter tab data arrives with a non-null city
        // list and the filter bar model exists; otherwise no feed is requested.
        this.presenter.loadFirstFilterTabData(locationCityListEntity -> {
            HomeLocationFilterBarModel homeLocationFilterBarModel = this.filterBarModel;
            if (homeLocationFilterBarModel != null && locationCityListEntity != null) {
                this.locationCity = locationCityListEntity;
                homeLocationFilterBarModel.bindCityList(locationCityListEntity, true);
                // The parameters are filled before the first page request below reads them: the
                // type id from the arguments, the selected city, then whether that city is in the
                // open list.
                HomeLocationParams homeLocationParams = this.filterBarModel.params;
                if (listBean != null) {
                    homeLocationParams.setTypeId(listBean.getTypeId());
                }
                homeLocationParams.setSelectCity(locationCityListEntity.getSelectCity());
                homeLocationParams.setSelectCityIsOpen(this.presenter.selectCityIsOpen(locationCityListEntity.getOpenCity(), homeLocationParams.getSelectCity()));
                this.presenter.loadHomeRecommendLocationData(homeLocationParams, 0);
                // The type tab is updated only after the request. An item is built from the
                // argument's banner name and type id and passed to the model as if the user had
                // picked it.
                if (listBean != null) {
                    HomeLocationTypeEntity.Item item = new HomeLocationTypeEntity.Item();
                    item.setBannerName(listBean.getBannerName());
                    item.setTypeId(listBean.getTypeId());
                    this.filterBarModel.onTypeItemSelected(item);
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The filter bar model wraps the inherited bar and panel container views and receives the
        // same presenter as the fragment.
        this.filterBarModel = new HomeLocationFilterBarModel(this.layoutLocationFilterBar, this.layoutFilterViewContainer);
        HomeLocationFilterBarModel homeLocationFilterBarModel = this.filterBarModel;
        homeLocationFilterBarModel.presenter = this.presenter;
        // Each tab's click is forwarded to the matching handler on the model. The tab view toggles
        // its own arrow and style.
        homeLocationFilterBarModel.viewHolder.itemCityFilter.setClickCallback(ignored -> homeLocationFilterBarModel.onCityClick(ignored));
        homeLocationFilterBarModel.viewHolder.itemTypeFilter.setClickCallback(ignored -> homeLocationFilterBarModel.onTypeClick(ignored));
        homeLocationFilterBarModel.viewHolder.itemSortFilter.setClickCallback(ignored -> homeLocationFilterBarModel.onSortClick(ignored));
        this.presenter.getFeedExposureHelper()
                .bind(this.recyclerViewLocation, this.presenter.getAdapter(), FeedExposureEntity.Source.LOCATION);
    }
}
