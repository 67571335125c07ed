/*
 * A drop-down panel listing cities in a vertical list, used in two modes. In location mode a top
 * bar for the device's current city comes first. Both modes then list the open cities, a tip row
 * when pending cities exist, and the pending cities. Picking a city sets the default name on every
 * city row, reports the city and whether it is open to the caller's listener, and hides the panel;
 * in find mode pending cities are refused with a toast. locateCurrentCity() requests a device
 * location through the top bar and pushes the resolved name into every row.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityNameEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemLocationCityFilterModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.LocationCityFilterTipModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.LocationCityFilterTopBarModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.HomeLocationPresenter;
import com.pelrotia.pott.framework.Utils;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.common.album.LocationHelper;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import com.pelrotia.pott.R;

import java.util.List;

public class LocationCityFilterView extends BaseLocationFilterView {

    public LocationCityFilterView(Context context) {
        this(context, null);
    }

    public LocationCityFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Turning clipToPadding off lets rows scroll through the padded edges. The adapter is the
     * shared one from the base class, so every model list below reads and writes that same
     * adapter.
     */
    public LocationCityFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(ScreenUtils.dpToPx(17.0f), ScreenUtils.dpToPx(7.0f), ScreenUtils.dpToPx(17.0f), ScreenUtils.dpToPx(15.0f));
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(stateHolder);
    }

    /**
     * Hides with a 100 ms duration, half the 200 ms used to show.
     */
    @Override
    public void hide(@Nullable Animation.AnimationListener listener) {
        hide(100, listener);
    }

    /**
     * Showing through updateLayout with location mode and no cities always gives the list a fixed
     * 427 dp height.
     */
    @Override
    public void show() {
        updateLayout(LocationCityFilterMode.LOCATION, null);
    }

    /**
     * Rebuilds the list from scratch. For example, in find mode with open cities A and B and
     * pending city C, the rows are A, B, the find tip, then C, with no top bar. The current city
     * passed to each row is the selected city in location mode, otherwise the name of
     * cities.getCurrentCity().
     */
    public void bindCities(String selectCity, LocationCityListEntity cities, Utils.ItemClickCallback<LocationCityListEntity.ItemCity, Boolean> listener, LocationCityFilterMode mode) {
        this.stateHolder.clearModels();
        if (mode == LocationCityFilterMode.LOCATION) {
            LoadMoreAdapter stateHolder = this.stateHolder;
            LocationCityFilterTopBarModel locationTopBar = new LocationCityFilterTopBarModel(cities.getSelectCity());
            // Top bar taps are ignored while offline. The tapped name becomes a city with an empty
            // second field, and it counts as open only if the open list holds an equal name. The
            // panel hides only when a listener exists.
            locationTopBar.callback = currentCityName -> {
                if (!CommonUtils.isNetworkConnected(AppGlobals.context)) {
                    return;
                }
                if (listener != null) {
                    LocationCityListEntity.ItemCity currentCity = new LocationCityListEntity.ItemCity(currentCityName, "");
                    // The current city counts as open when it is in the open city list
                    boolean isOpen = false;
                    for (LocationCityListEntity.ItemCity openCity : CommonUtils.nullToEmptyList(cities.getOpenCity())) {
                        if (TextUtils.equals(openCity.getName(), currentCityName)) {
                            isOpen = true;
                            break;
                        }
                    }
                    listener.onItemClick(currentCity, isOpen);
                    hide(null);
                }
            };
            locationTopBar.presenter = new HomeLocationPresenter();
            stateHolder.addModel(locationTopBar);
        }
        for (LocationCityListEntity.ItemCity city : CommonUtils.nullToEmptyList(cities.getOpenCity())) {
            addCityItem(selectCity, listener, city, true, mode == LocationCityFilterMode.LOCATION ? cities.getSelectCity() : cities.getCurrentCity().getName(), mode);
        }
        List<LocationCityListEntity.ItemCity> pendingCityList = cities.getReadyOpenCity();
        // The tip row is added only when the pending list has entries, so it always has pending
        // cities below it.
        if (!CommonUtils.isEmptyList(pendingCityList)) {
            this.stateHolder.addModel(new LocationCityFilterTipModel(mode.getTipText()));
        }
        for (LocationCityListEntity.ItemCity city2 : CommonUtils.nullToEmptyList(pendingCityList)) {
            addCityItem(selectCity, listener, city2, false, mode == LocationCityFilterMode.LOCATION ? cities.getSelectCity() : cities.getCurrentCity().getName(), mode);
        }
    }

    /**
     * Does nothing unless the adapter holds a top bar, which only location mode adds. The first
     * top bar found is used.
     */
    public void locateCurrentCity(Utils.Callback<LocationCityNameEntity> callback) {
        BaseAdapter adapter = this.stateHolder;
        if (adapter == null) {
            return;
        }
        LocationCityFilterTopBarModel topBar = null;
        for (AdapterItem item : adapter.models) {
            if (item instanceof LocationCityFilterTopBarModel) {
                topBar = (LocationCityFilterTopBarModel) item;
                break;
            }
        }
        if (topBar == null) {
            return;
        }
        // The resolved name goes to the caller first. Then every city row takes it as both its
        // selected and default name, and the list is redrawn.
        Utils.Callback<LocationCityNameEntity> cityNameCallback = locationCityName -> {
            callback.onResult(locationCityName);
            BaseAdapter currentAdapter = this.stateHolder;
            if (currentAdapter != null) {
                for (AdapterItem item : currentAdapter.models) {
                    if (!(item instanceof ItemLocationCityFilterModel)) {
                        continue;
                    }
                    ItemLocationCityFilterModel model = (ItemLocationCityFilterModel) item;
                    model.setSelectedCity(locationCityName.getName());
                    model.setDefaultName(locationCityName.getName());
                }
                this.stateHolder.notifyDataSetChanged();
            }
        };
        LocationCityFilterTopBarModel.ViewHolder viewHolder = topBar.viewHolder;
        // While the location request runs, the progress bar replaces the city name text. The top
        // bar's loadCityName turns the returned location into a city name for the callback above.
        if (viewHolder != null && cityNameCallback != null) {
            // Show the loading state while the location is requested
            ProgressBar progressBarLoading = viewHolder.progressBarLoading;
            progressBarLoading.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressBarLoading, View.VISIBLE);
            TextView textCurrentCityName = topBar.viewHolder.textCurrentCityName;
            textCurrentCityName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textCurrentCityName, View.GONE);
            LocationCityFilterTopBarModel locatedTopBar = topBar;
            LocationHelper.with(AppGlobals.context).requestLocation((Utils.Callback<AMapLocation>) location -> locatedTopBar.loadCityName(cityNameCallback, location));
        }
    }

    /**
     * The width always matches the screen. The height becomes 427 dp in location mode or when open
     * plus pending cities exceed 10; for example, 7 open and 4 pending gives 11. Otherwise the
     * existing height is kept, so a short find list keeps its previous layout height.
     */
    public void updateLayout(LocationCityFilterMode mode, LocationCityListEntity cities) {
        int originHeight;
        ViewGroup.LayoutParams params = this.recyclerView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        if (cities == null) {
            originHeight = 0;
        } else {
            originHeight = CommonUtils.nullToEmptyList(cities.getOpenCity()).size() + CommonUtils.nullToEmptyList(cities.getReadyOpenCity()).size();
        }
        if (mode == LocationCityFilterMode.LOCATION || originHeight > 10) {
            params.height = ScreenUtils.dpToPx(427.0f);
        }
        this.recyclerView.setLayoutParams(params);
        showWithDuration(200);
    }

    /**
     * Each row is built with its open flag and the selected city, and its selectedCity field is
     * then set to the current city argument.
     */
    public final void addCityItem(String selectedCity, final Utils.ItemClickCallback<LocationCityListEntity.ItemCity, Boolean> listener, LocationCityListEntity.ItemCity city, boolean openCity, String currentCity, final LocationCityFilterMode mode) {
        ItemLocationCityFilterModel cityFilter = new ItemLocationCityFilterModel(openCity, selectedCity, city);
        cityFilter.presenter = new HomeLocationPresenter();
        cityFilter.selectedCity = currentCity;
        // A refused pick in find mode leaves the panel open and calls no listener. An accepted
        // pick with a non-empty name becomes the default name on every city row before the
        // listener runs.
        cityFilter.clickListener = (itemCity, isOpen) -> {
            // Cities that are not open yet cannot be picked in find mode
            if (mode == LocationCityFilterMode.FIND && !isOpen) {
                ToastUtils.showToastResource(R.string.location_city_filter_toast);
                return;
            }
            String name = itemCity.getName();
            if (!TextUtils.isEmpty(name)) {
                for (AdapterItem item : this.stateHolder.models) {
                    if (!(item instanceof ItemLocationCityFilterModel)) {
                        continue;
                    }
                    ((ItemLocationCityFilterModel) item).setDefaultName(name);
                }
                this.stateHolder.notifyDataSetChanged();
            }
            listener.onItemClick(itemCity, isOpen);
            hide(null);
        };
        this.stateHolder.addModel(cityFilter);
    }

    /**
     * Each mode carries the tip text shown above pending cities. Location mode loads it from a
     * string resource, and find mode uses a fixed literal.
     */
    public enum LocationCityFilterMode {
        LOCATION(CommonUtils.getString(R.string.location_city_filter_text)),
        FIND("城市地点征集中，即将开放");

        public String tipText;

        private LocationCityFilterMode(String tipText) {
            this.tipText = tipText;
        }

        public String getTipText() {
            return this.tipText;
        }
    }
}
