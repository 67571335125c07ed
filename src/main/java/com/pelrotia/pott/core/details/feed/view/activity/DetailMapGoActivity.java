/*
 * Shows a feed detail list for one map marker, with a live map behind a draggable list that can be
 * pulled down to reveal the whole map. initViews reads the marker from the intent, builds the map
 * controller and its info overlay, titles the page by marker type, wires the drag and app-bar
 * listeners, centres the camera, and starts the data load. expandMap and collapseMap animate the
 * list and keep mapExpanded, the drag view state and the overlay in step. The pause, resume and
 * destroy callbacks forward to the map so its view follows the activity lifecycle.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import app.ui.widget.DialogHelper;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.feed.presenter.DetailMapGoPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;
import com.pelrotia.pott.framework.widget.BoundsLayout;

import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.common.album.StringUtils;
import app.map.AbstractMapView;
import app.map.BaseMapController;
import app.map.MapCallback;
import app.map.MarkerInfoBean;
import app.jalnovan.main.feature.AppGlobals;
import app.location.label.LabelPlaceholder;
import app.details.feed.flow.map.MapGoMapModel;
import app.filter.ui.ImageLoader;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailMapGoActivity extends BaseFeedFlowDetailsActivity<DetailMapGoPresenterImpl> {

    // Zoom levels cycled through by the location button
    public static final int[] ZOOM_LEVELS = {3, 5, 11, 15};

    /**
     * Filled first from intent extras, then replaced by the marker's own values in initViews;
     * these are the values passed to the data load.
     */
    public String country;
    public String city;
    public String bid;
    public String sid;
    public String distinct;

    public BaseMapController mapPresenter;

    /**
     * True only after the expand animation has finished, and false again once the collapse
     * animation ends; drag handling and the header event both branch on it.
     */
    public boolean mapExpanded;
    public MarkerInfoBean markInfo;
    public double latitude, longitude;
    public View infoHeaderView;
    public TextView navigationDesc1View, navigationDesc2View;
    public ConstraintLayout infoCard;
    public ImageView arrowIcon;
    public boolean siteMode;
    /**
     * Last vertical offset reported by the app bar; 0 means the bar is fully open, the only
     * position where a downward drag may open the map.
     */
    public volatile int scrollOffset;
    /**
     * Updated by the map callback when a region change ends; onLocIvClick reads it to pick the
     * next zoom step.
     */
    public volatile int zoomLevel = 4;

    @Override
    public void initViews() {
        super.initViews();
        country = getIntent().getStringExtra("country");
        city = getIntent().getStringExtra("city");
        bid = getIntent().getStringExtra("bid");
        sid = getIntent().getStringExtra("sid");
        distinct = getIntent().getStringExtra("distinct");
        floatBtn.setVisibility(View.VISIBLE);
        mRv.setBackground(getResources().getDrawable(R.drawable.ic_map_expand));
        // The marker extra is required: its bean is dereferenced straight away, so starting
        // without it fails here.
        markInfo = (MarkerInfoBean) getIntent().getSerializableExtra("markInfoBean");
        bid = markInfo.getBean().getBid();
        sid = markInfo.getBean().getSid();
        latitude = ParseUtils.parseDouble(markInfo.getBean().getLat());
        longitude = ParseUtils.parseDouble(markInfo.getBean().getLng());
        int mapLevel = markInfo.getMapLevel();
        distinct = markInfo.getBean().getType();
        // Uses the province as the city when the city is empty, so the query still has a place
        // name.
        if (StringUtils.isEmpty(markInfo.getBean().getCity())) {
            city = markInfo.getBean().getProvince();
        } else {
            city = markInfo.getBean().getCity();
        }
        country = markInfo.getBean().getCountry();
        viewHeader.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHeader, View.VISIBLE);
        // Restores saved map state before the map view is added to the layout and resumed.
        mapPresenter = new MapGoMapModel(this, this);
        mapPresenter.restoreState(savedInstanceState);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlMap.addView(((AbstractMapView) mapPresenter).mapView, params);
        mapPresenter.resume();

        // Only the region-end callback does anything here; it records the zoom level.
        mapPresenter.listener = new MapCallback() {

            @Override
            public void onCameraSettled(float lng, float lat, double width, double height, float xxx) {

            }

            @Override
            public void onCenterChanged(double latitude, double longitude) {

            }

            @Override
            public void onCameraMoving() {

            }

            @Override
            public void onRegionStarted(int level, double latitude, double longitude) {

            }

            @Override
            public void onRegionEnded(int level, double latitude, double longitude) {
                zoomLevel = level;
            }

            @Override
            public void onTargetSelected(MarkerInfoBean extraBean) {

            }
        };
        infoHeaderView = View.inflate(this, R.layout.fragment_map_detail_header, null);
        navigationDesc1View = infoHeaderView.findViewById(R.id.map_tab_tv1);
        navigationDesc2View = infoHeaderView.findViewById(R.id.map_tab_tv2);
        ImageView tabIv = infoHeaderView.findViewById(R.id.map_tab_iv1);
        tabIv.setImageResource(R.drawable.map_go_icon);
        infoCard = infoHeaderView.findViewById(R.id.card_container);
        arrowIcon = infoHeaderView.findViewById(R.id.arrow_icon);
        // Setting the field again replaces the callback above, so this one is in effect after
        // initViews; selecting the marker copies its first navigation line to the clipboard when
        // that line is not empty.
        mapPresenter.listener = new MapCallback() {
            @Override
            public void onTargetSelected(MarkerInfoBean bean) {
                if (!StringUtils.isEmpty(markInfo.getBean().getNavigationDesc1())) {
                    ToastUtils.showToast(CommonUtils.getString(R.string.copied_to_clipboard));
                    AppUtils.copyToClipboard(AppGlobals.context, "want_go", markInfo.getBean().getNavigationDesc1());
                }
            }

            @Override
            public void onCameraMoving() {

            }

            @Override
            public void onCenterChanged(double latitude, double longitude) {

            }

            @Override
            public void onCameraSettled(float lng, float lat, double width, double height, float xxx) {

            }

            @Override
            public void onRegionStarted(int level, double latitude, double longitude) {

            }

            @Override
            public void onRegionEnded(int level, double latitude, double longitude) {
                zoomLevel = level;
            }
        };
        // A count of 0 leaves just a space; a count of 12 gives " 12", which is appended to the
        // title.
        int num = markInfo.getBean().getNum();
        String numText = " ";
        if (num != 0) {
            numText = new StringBuilder(" ").append(markInfo.getBean().getNum()).toString();
        }

        // Type "site" also fills the overlay's two text lines and turns on site mode, which shows
        // the navigation icon once the map is expanded; any other value leaves the title
        // unchanged, and a null type throws from the string switch.
        switch (distinct) {
            case "site":
                siteMode = true;
                navigationDesc1View.setText(markInfo.getBean().getNavigationDesc1());
                navigationDesc2View.setText(markInfo.getBean().getNavigationDesc2());
                updateTitle(markInfo.getBean().getNavigationDesc1() + numText);
                break;
            case "business":
                updateTitle(markInfo.getBean().getGone() + numText);
                break;
            case "province":
                updateTitle(markInfo.getBean().getProvince() + numText);
                break;
            case "city":
                updateTitle(markInfo.getBean().getCity() + numText);
                break;
            case "country":
                updateTitle(markInfo.getBean().getCountry() + numText);
                break;
        }
        mDragView.setCanScroll(true);
        // Dragging is allowed only while the app bar is fully open, so the list scrolls normally
        // while the bar is collapsed.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            scrollOffset = verticalOffset;
            mDragView.setCanScroll(verticalOffset == 0);
        });
        // Uses a 250 dp threshold in both directions. With the map closed and the bar open, a 100
        // dp pull snaps back up and a 300 dp pull expands the map; with the map open, a -300 dp
        // drag collapses it and a -100 dp drag snaps back down.
        mDragView.setDistanceChangeListener(new BoundsLayout.DistanceChangeListener() {
            @Override
            public void onDistanceChanged(float moved, float totalY) {
                if (totalY > 0 && totalY < ScreenUtils.dpToPx(250f) && scrollOffset == 0 && !mapExpanded) {
                    mDragView.reboundToTop();
                    return;
                }
                if (totalY >= ScreenUtils.dpToPx(250f) && scrollOffset == 0 && !mapExpanded) {
                    expandMap();
                    return;
                }
                if (totalY <= -ScreenUtils.dpToPx(250f) &&
                        mapExpanded) {
                    collapseMap();
                    return;
                }
                if (totalY < 0 && totalY > -ScreenUtils.dpToPx(250f) &&
                        mapExpanded) {
                    mDragView.reboundToBottom();
                }
            }

            @Override
            public boolean shouldIntercept(float y) {
                // Upward moves are passed on to the list only while the map is closed; every other
                // move is taken by the drag view.
                if (y < 0 && !mapExpanded) {
                    return false;
                }
                return true;
            }
        });
        // Applies the marker's map level, then centres the camera on the marker before adding the
        // overlay.
        mapPresenter.setMapType(mapLevel);
        final LatLng centerLatLng = new LatLng(latitude, longitude);
        ((AbstractMapView) mapPresenter).moveCenterPoint();
        ((AbstractMapView) mapPresenter).map.moveCamera(CameraUpdateFactory.newLatLng(centerLatLng));
        mapPresenter.addOverlay(infoHeaderView, markInfo);
        presenter.initDataByMap(country, city, distinct, bid, sid);
    }

    /**
     * Each header event switches the map between expanded and collapsed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headerClick(LabelPlaceholder SelectInMapModeEntity) {
        if (mapExpanded) {
            collapseMap();
        } else {
            expandMap();
        }
    }

    public final void expandMap() {
        // Animates the drag view from its current offset to the expanded offset, derived from the
        // navigation-bar and status-bar heights less 86 dp. The new state is applied only in
        // onEnd, so mapExpanded stays false while the animation runs.
        AppGlobals.animateIntWithCallback((int) mDragView.getTranslationY(),
                ScreenUtils.getNavigationBarHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(86f),
                350,
                (animator) -> mDragView.setTranslationY((int) animator.getAnimatedValue()),
                new AppGlobals.AnimationEndCallback() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void onEnd() {
                        View header = getViewHeader(DetailMapGoActivity.this);
                        header.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(header, View.GONE);
                        ((AbstractMapView) mapPresenter).moveCenterPointToTop();
                        mapPresenter.isInBounds(latitude, longitude);
                        // The info card and arrow are shown only when the first navigation line
                        // has text, which only "site" markers set.
                        int cardVisibility = StringUtils.isEmpty(navigationDesc1View.getText().toString()) ? View.GONE : View.VISIBLE;
                        infoCard.setVisibility(cardVisibility);
                        VdsAgent.onSetViewVisibility(infoCard, cardVisibility);
                        arrowIcon.setVisibility(cardVisibility);
                        // The overlay is added again after the centre point moves, so it matches
                        // the expanded layout.
                        mapPresenter.addOverlay(infoHeaderView, markInfo);
                        getLocationIcon(DetailMapGoActivity.this).setVisibility(View.VISIBLE);
                        mapExpanded = true;
                        mDragView.setState(true);
                        ivNavigation.setVisibility(siteMode ? View.VISIBLE : View.INVISIBLE);
                        floatBtn.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Static accessor used from the anonymous animation callbacks to reach the base-class location
     * icon.
     */
    public static ImageView getLocationIcon(DetailMapGoActivity detailMapGoActivity) {
        return detailMapGoActivity.ivLocation;
    }

    public static View getViewHeader(DetailMapGoActivity detailMapGoActivity) {
        return detailMapGoActivity.viewHeader;
    }

    public final void collapseMap() {
        // Animates the drag view back to offset 0. The location and navigation icons are hidden as
        // soon as the animation starts, and the header, card and flags are restored only when it
        // ends.
        AppGlobals.animateIntWithCallback((int) mDragView.getTranslationY(),
                0,
                350,
                (animator) -> mDragView.setTranslationY((int) animator.getAnimatedValue()),
                new AppGlobals.AnimationEndCallback() {
                    @Override
                    public void start() {
                        getLocationIcon(DetailMapGoActivity.this).setVisibility(View.INVISIBLE);
                        ivNavigation.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onEnd() {
                        // Returns the same base-class header view as getViewHeader.
                        View header = getHeaderViewForMap(DetailMapGoActivity.this);
                        header.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(header, View.VISIBLE);
                        ((AbstractMapView) mapPresenter).moveCenterPoint();
                        mapPresenter.isInBounds(latitude, longitude);
                        infoCard.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(infoCard, View.GONE);
                        arrowIcon.setVisibility(View.GONE);
                        mapPresenter.addOverlay(infoHeaderView, markInfo);
                        floatBtn.setVisibility(View.VISIBLE);
                        mapExpanded = false;
                        mDragView.setState(false);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapPresenter != null) {
            // The map controller may not exist yet, so each lifecycle call checks it before
            // forwarding.
            mapPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (mapPresenter != null) {
            ((AbstractMapView) mapPresenter).mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapPresenter != null) {
            mapPresenter.resume();
        }
    }

    public static View getHeaderViewForMap(DetailMapGoActivity detailMapGoActivity) {
        return detailMapGoActivity.viewHeader;
    }

    /**
     * uri is a package name. The app counts as installed when the package manager knows it.
     */
    public final boolean isAppInstalled(String uri) {
        // getPackageInfo throws NameNotFoundException for an unknown package, which is mapped to
        // false.
        try {
            getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick(R.id.iv_navigation)
    public void onNavigationIconClick(View view) {
        // Builds a dialog with one row for each of the two supported navigation apps, each shown
        // only when its package is installed, plus a description and a cancel row.
        @SuppressLint("InflateParams") View containerView = View.inflate(this, R.layout.chat_dialog_navigation, null);
        View baidu = containerView.findViewById(R.id.navigation_type_baidu_container);
        int baiduVisibility = isAppInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE;
        baidu.setVisibility(baiduVisibility);
        VdsAgent.onSetViewVisibility(baidu, baiduVisibility);
        View autoNavi = containerView.findViewById(R.id.navigation_type_amap_container);
        int autoNaviVisibility = isAppInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE;
        autoNavi.setVisibility(autoNaviVisibility);
        VdsAgent.onSetViewVisibility(autoNavi, autoNaviVisibility);
        // The views in the layout that the dialog makes clickable; every click dismisses the
        // dialog.
        int[] resIds = {R.id.navigation_desc, R.id.navigation_type_amap_container, R.id.navigation_type_baidu_container, R.id.navigation_cancel};
        dialog = DialogHelper.createDialog(this, containerView, resIds, v -> {
            VdsAgent.lambdaOnClick(v);
            int id = v.getId();
            if (id == R.id.navigation_type_baidu_container) {
                dialog.dismiss();
                // Hands the marker's coordinates and second navigation line to the chosen external
                // map app.
                ImageLoader.openBaiduMap(latitude, longitude, navigationDesc2View.getText().toString());
            } else if (id == R.id.navigation_type_amap_container) {
                ImageLoader.openGaodeMap(latitude, longitude, navigationDesc2View.getText().toString());
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.iv_location)
    public void onLocIvClick() {
        // Does nothing unless the map controller reports the device's location as inside its
        // bounds.
        if (!mapPresenter.isInBounds(AppGlobals.getLatitude(), AppGlobals.getLongitude())) {
            return;
        }
        // Steps to the first zoom level above the current one. For example, zoomLevel 4 ends with
        // setMapType(5); at 15 or above, no entry matches and the loop ends having applied 3,
        // which wraps the cycle.
        for (int level : ZOOM_LEVELS) {
            if (zoomLevel < level) {
                mapPresenter.setMapType(level);
                break;
            }
            mapPresenter.setMapType(ZOOM_LEVELS[0]);
        }
    }
}
