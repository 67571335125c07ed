/*
 * Shows one location on a full-screen map with a marker, and offers recentring and hand-off to
 * external navigation apps. onCreate reads the coordinates and two labels from the launching
 * intent, builds the map wrapper, adds its map view to rlMap, centres at level 14 and adds a
 * marker. The marker's info box appears only when both labels are set. The location button steps
 * currentZoom through zoomLevels, and the navigation button opens a bottom menu that lists only
 * installed apps. The pause, resume and destroy callbacks pass on to the map so it follows the
 * activity's lifecycle.
 */
package com.pelrotia.pott.core.details.location.map.view;

import app.ui.widget.DialogHelper;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.details.location.main.presenter.LocDetailPresenterImpl;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.startup.helper.AppContext;
import app.location.map.listener.LocMapListener;
import app.map.AbstractMapView;
import app.map.BaseMapController;
import app.common.album.StringUtils;
import app.base.text.StringConcat;
import app.filter.ui.ImageLoader;


public class LocaDetailMapActivity extends BaseCommonActivity<LocDetailPresenterImpl> {
    /**
     * Presets that onLocIvClick walks through in order, so the stepping relies on them being
     * sorted ascending.
     */
    public static final int[] zoomLevels = {3, 5, 11, 15};

    @BindView(R.id.backIcon)
    public ImageView backIcon;
    /**
     * Set from the intent in onCreate, with 0.0 when the extra is absent, and then used for the
     * map, the marker and navigation.
     */
    public double latitude;

    @BindView(R.id.iv_location)
    public ImageView ivLocation;

    @BindView(R.id.iv_navigation)
    public ImageView ivNavigation;
    /**
     * Created in onCreate, and the click handlers and later lifecycle callbacks all dereference
     * it.
     */
    public BaseMapController mapWrapper;
    public String mapTitle;
    public String mapSubTitle;

    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;

    @BindView(R.id.title)
    public TextView title;
    public double longitude;
    /**
     * Kept in a field so the menu's click lambda can dismiss it, and replaced on every navigation
     * click.
     */
    public Dialog navigationDialog;
    /**
     * Starts between the first two presets, so the first location tap moves to 5.
     */
    public volatile int currentZoom = 4;

    // An app counts as installed when the package manager knows it.
    public final boolean isPackageInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick({R.id.backIcon})
    public void onClick() {
        finish();
    }

    @OnClick({R.id.iv_location})
    public void onLocIvClick() {
        // Does nothing when the device position read from AppContext falls outside the map
        // wrapper's bounds.
        if (!this.mapWrapper.isInBounds(AppContext.getLatitude(), AppContext.getLongitude())) {
            return;
        }
        // Step to the first preset level above the current zoom.
        int index = 0;
        while (true) {
            int[] levels = zoomLevels;
            // Reached only when currentZoom is at or above the last preset, so with 15 it wraps to
            // 3; starting from 4, successive taps give 5, 11, 15, 3, 5.
            if (index >= levels.length) {
                this.currentZoom = levels[0];
                this.mapWrapper.setMapType(levels[0]);
                return;
            }
            // The field and the map are updated together, so the next tap compares against the
            // value that was actually applied.
            if (this.currentZoom < levels[index]) {
                this.currentZoom = levels[index];
                this.mapWrapper.setMapType(levels[index]);
                return;
            } else {
                index++;
            }
        }
    }

    @OnClick({R.id.iv_navigation})
    public void onNavigationIconClick(View view) {
        // The menu is inflated again on every click, so its entries match the apps installed at
        // that moment.
        View menuView = View.inflate(this, R.layout.layout_map_bottom_menu_list, null);
        View baiduView = menuView.findViewById(R.id.tv_map_baidu);
        boolean baiduInstalled = isPackageInstalled("com.baidu.BaiduMap");
        // Each app's entry is hidden unless that package is
        // installed.
        int gaodeVisibility = View.GONE;
        baiduView.setVisibility(baiduInstalled ? View.VISIBLE : View.GONE);
        // Each visibility change is reported to VdsAgent with the same value that was set on the
        // view.
        VdsAgent.onSetViewVisibility(baiduView, baiduInstalled ? View.VISIBLE : View.GONE);
        View gaodeView = menuView.findViewById(R.id.tv_map_gaode);
        if (isPackageInstalled("com.autonavi.minimap")) {
            gaodeVisibility = View.VISIBLE;
        }
        gaodeView.setVisibility(gaodeVisibility);
        VdsAgent.onSetViewVisibility(gaodeView, gaodeVisibility);
        // Clicks on any of the four listed ids reach the lambda; the two app entries start
        // navigation to this activity's coordinates labelled with mapTitle, and then every branch
        // dismisses the dialog.
        this.navigationDialog = DialogHelper.createDialog(this, menuView, new int[]{R.id.tv_map_cancel, R.id.tv_map_gaode, R.id.tv_map_baidu, R.id.btn_cancel_view}, clicked -> {
            VdsAgent.lambdaOnClick(clicked);
            int id = clicked.getId();
            if (id == R.id.tv_map_baidu) {
                ImageLoader.openBaiduMap(this.latitude, this.longitude, this.mapTitle);
                this.navigationDialog.dismiss();
            } else if (id != R.id.tv_map_gaode) {
                this.navigationDialog.dismiss();
            } else {
                ImageLoader.openGaodeMap(this.latitude, this.longitude, this.mapTitle);
                this.navigationDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loc_detail_map;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    @RequiresApi(api = 23)
    public void initViews() {
        // Fills the @BindView fields; onCreate uses rlMap right after super.onCreate returns, so
        // binding must be done by then.
        ButterKnife.bind(this);
        // The header shows the app name rather than mapTitle.
        updateTitle(getString(com.mm.rifle.R.string.app_name));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Missing coordinates default to 0.0, and missing labels stay null.
        this.latitude = getIntent().getDoubleExtra("lat", 0.0d);
        this.longitude = getIntent().getDoubleExtra("lng", 0.0d);
        this.mapTitle = getIntent().getStringExtra("mapTitle");
        this.mapSubTitle = getIntent().getStringExtra("mapSubTitle");
        // The anonymous subclass reports the map as ready immediately.
        this.mapWrapper = new AbstractMapView(this) {
            @Override
            public boolean isMapReady() {
                return true;
            }
        };
        AbstractMapView aMapView = (AbstractMapView) this.mapWrapper;
        // The inner map view gets onCreate with the saved state before its map object is fetched
        // and before it is attached to rlMap.
        aMapView.mapView.onCreate(bundle);
        aMapView.map = aMapView.mapView.getMap();
        this.rlMap.addView(((AbstractMapView) this.mapWrapper).mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Centres on the given point at level 14, separately from the currentZoom presets.
        this.mapWrapper.animateTo(14, this.latitude, this.longitude);
        View markerView = View.inflate(this, R.layout.item_loc_marker, null);
        ConstraintLayout infoLayout = markerView.findViewById(R.id.ll_info_2);
        TextView titleView = (TextView) markerView.findViewById(R.id.tvTitle);
        TextView subTitleView = (TextView) markerView.findViewById(R.id.tv_subTitle);
        // The info box and tips appear only when both labels are non-empty; otherwise the marker
        // keeps the layout's default visibility.
        if (!StringUtils.isEmpty(this.mapTitle) && !StringUtils.isEmpty(this.mapSubTitle)) {
            titleView.setText(this.mapTitle);
            subTitleView.setText(this.mapSubTitle);
            infoLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(infoLayout, View.VISIBLE);
            View tipsView = markerView.findViewById(R.id.tv_tips);
            tipsView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tipsView, View.VISIBLE);
        }
        // The listener is attached before the marker is added.
        this.mapWrapper.listener = new LocMapListener(this);
        this.mapWrapper.addMarker(markerView, this.latitude, this.longitude, null, true);
    }

    @Override
    public void onDestroy() {
        // The map view is torn down after the activity's own onDestroy.
        super.onDestroy();
        ((AbstractMapView) this.mapWrapper).mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapWrapper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapWrapper.resume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
