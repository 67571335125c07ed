/*
 * Shows the top bar of a city filter list: the current city or a location prompt, plus an action
 * label. At bind time the device's location-enabled state picks the text. At tap time the action
 * opens the system location settings when location is off, or posts a LocationAgainClickEvent on
 * the default EventBus when it is on. Tapping the city name passes the stored name to the optional
 * callback. loadCityName asks HomeLocationApi for a city name by coordinates and hands the result
 * to a LocationCityCallback built with this model.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event.LocationAgainClickEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.http.HomeLocationApi;
import com.pelrotia.pott.framework.Utils;

import org.greenrobot.eventbus.EventBus;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.SdkConfig;
import app.main.lib.core.home.fragment.hot.frag.location.model.LocationCityCallback;
import app.http.common.ObservableUtil;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.filter.ui.ImageLoader;

public class LocationCityFilterTopBarModel extends PresenterAdapter {

    public ViewHolder viewHolder;
    public Utils.Callback<String> callback;
    public String cityName;

    public LocationCityFilterTopBarModel(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        // Keeps the most recently bound holder in a public field, so it always points at the last
        // bind.
        this.viewHolder = holder;
        String appendStr;
        // With location off, the prompt is shown instead of a city. With location on, an empty or
        // null city name falls back to the not-located string.
        if (!SdkConfig.isLocationEnabled()) {
            appendStr = CommonUtils.getString(R.string.location_tip);
        } else {
            appendStr = !TextUtils.isEmpty(cityName) ? cityName : CommonUtils.getString(R.string.not_location);
        }

        holder.textCurrentCityName.setText(CommonUtils.nullToEmptyString(appendStr));
        holder.textAgainLocation.setText(CommonUtils.getString(SdkConfig.isLocationEnabled() ? R.string.re_location : R.string.go_to_setting));

        // The enabled state is checked again when tapped, so the action follows the current
        // setting even if it changed after the label was drawn.
        ClickUtils.setOnClick(holder.textAgainLocation, needClick -> {
            // 没有开启定位
            if (!SdkConfig.isLocationEnabled()) {
                Activity topActivity = AppGlobals.getTopActivity();
                if (topActivity == null || topActivity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                topActivity.startActivityForResult(intent, 4132);
            } else {
                EventBus.getDefault().post(new LocationAgainClickEvent());
            }
        });

        // The tap does nothing while no callback is set. The value passed is the name from the
        // constructor, which may be null or empty.
        ClickUtils.setOnClick(holder.textCurrentCityName, noUse -> {
            if (callback == null) {
                return;
            }
            callback.onResult(cityName);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_city_top_bar;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_current_city_name)
        public TextView textCurrentCityName;

        @BindView(R.id.text_again_location)
        public TextView textAgainLocation;

        @BindView(R.id.progress_bar_loading)
        public ProgressBar progressBarLoading;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The callback parameter is not the callback field; it goes only to LocationCityCallback.
     * aMapLocation must be non-null because its coordinates are read at once.
     */
    public void loadCityName(Utils.Callback callback, AMapLocation aMapLocation) {
        HomeLocationApi api = CommonUtils.createCachedService(HomeLocationApi.class);
        // The request goes out with latitude first, then longitude. The model itself is passed to
        // LocationCityCallback.
        ObservableUtil.subscribe(api.getLocationCityName(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                new LocationCityCallback(this, null, callback));
    }
}
