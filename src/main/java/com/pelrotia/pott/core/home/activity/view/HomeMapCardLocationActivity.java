/*
 * Shows the locations for a time value on an AMap map. onCreate reads the time, builds the map
 * view inside layout_map_container and asks the presenter for the first page. showLocation later
 * draws a numbered marker per point and a polyline joining the points in list order. The first
 * point becomes selectedLocation, which zoomToLevel centres on; before any data arrives it falls
 * back to the device position from AppGlobals. The map view's lifecycle follows the activity's,
 * the time value survives recreation under the key "time", and tapping a marker opens its goto
 * target through GotoRouter.
 */
package com.pelrotia.pott.core.home.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.entity.MapLocationEntity;
import com.pelrotia.pott.core.home.activity.presenter.HomeMapLocationPresenterImpl;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.home.tips.LocationView;
import route.launch.LaunchMode;
import app.share.route.RouteShareDialogPresenter;
import app.share.route.RouteShareIdAction;
import app.map.AbstractMapView;
import app.map.MapCallback;
import app.map.MarkerInfoBean;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import route.launch.GotoRouter;

public class HomeMapCardLocationActivity extends BaseCommonActivity<HomeMapLocationPresenterImpl> implements LocationView {
    /**
     * Ascending zoom thresholds; zoomToLevel ends on the first one above the current map type.
     */
    public static final int[] zoomLevels = new int[]{3, 5, 11, 15};

    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.iv_china_amap_start)
    public ImageView imageZoomButton;
    @BindView(R.id.text_share_map_button)
    public TextView textShareMapButton;
    @BindView(R.id.layout_user_header)
    public LinearLayout layoutUserHeader;
    @BindView(R.id.layout_map_container)
    public RelativeLayout layoutMapContainer;

    /**
     * Null until showLocation receives a non-empty list, and then that list's first entry.
     */
    public MapLocationEntity.MapLocationList selectedLocation;
    public AbstractMapView mapHelper;
    /**
     * Time filter taken from the "time" extra or from restored state. It is sent with the location
     * request and, with its dots stripped, to the share action.
     */
    public String timeParam;

    /**
     * Does nothing without a top activity; otherwise passes time as the "time" extra that onCreate
     * reads.
     */
    public static void start(String time) {
        Activity activity = AppGlobals.getTopActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, HomeMapCardLocationActivity.class);
        intent.putExtra("time", time);
        activity.startActivity(intent);
    }



    @Override
    public void initViews() {
        ButterKnife.bind(this);
        layoutUserHeader.setVisibility(View.GONE);
        textShareMapButton.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to the device latitude from AppGlobals while nothing is selected; getSelectedLng
     * does the same for longitude.
     */
    public double getSelectedLat() {
        return selectedLocation == null ? AppGlobals.getLatitude() : selectedLocation.getLat();
    }

    public double getSelectedLng() {
        return selectedLocation == null ? AppGlobals.getLongitude() : selectedLocation.getLng();
    }

    @OnClick(R.id.back_icon)
    public void onClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the value comes from onSaveInstanceState; on a fresh start it comes
        // from the intent extra.
        if (savedInstanceState!=null){
            timeParam = savedInstanceState.getString("time");
        }else {
            timeParam = getIntent().getStringExtra("time");
        }
        title.setText(CommonUtils.getString(R.string.home_card_location));
        mapHelper = new AbstractMapView(this) {

            @Override
            public boolean isMapReady() {
                return false;
            }

        };
        // The map view gets onCreate with the saved state before getMap is read and before it
        // joins the layout, and setupMap then works on that map.
        mapHelper.mapView.onCreate(savedInstanceState);
        mapHelper.map = mapHelper.mapView.getMap();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutMapContainer.addView(mapHelper.mapView, params);
        mapHelper.setupMap();
        // Of these callbacks only onTargetSelected acts: it opens the tapped marker's goto target
        // with LaunchMode.ALWAYS_NOT. The others change no state.
        mapHelper.listener = new MapCallback() {
            @Override
            public void onCenterChanged(double centerLat, double centerLon) {

            }

            @Override
            public void onCameraMoving() {

            }

            @Override
            public void onCameraSettled(float zoomLevel, float value, double lat, double lng, float rangeDistance) {
                String tag = HomeMapCardLocationActivity.this.tag;
                String message = "onMapStateChanged: " + rangeDistance;
            }

            @Override
            public void onRegionStarted(int lv, double centerLat, double centerLon) {

            }

            @Override
            public void onRegionEnded(int level, double centerLat, double centerLon) {
                String tag = HomeMapCardLocationActivity.this.tag;
                String message = "onCoreZoomChanged: " + level;
            }

            @Override
            public void onTargetSelected(MarkerInfoBean pdata) {
                GotoRouter.start(pdata.getLocationBean().getGotoX(), LaunchMode.ALWAYS_NOT);
            }
        };
        // Requests from start 0 with the time filter; drawing happens when the answer reaches
        // showLocation.
        presenter.getMapLocationList(0,timeParam);
    }

    @Override
    public void showLocation(MapLocationEntity locations, int currentPage) {
        // The map is cleared before the size check, so an empty result leaves a blank map and
        // selectedLocation unchanged. locations.getList() must not be null.
        mapHelper.map.clear();
        List<MapLocationEntity.MapLocationList> resultList = locations.getList();
        if (resultList.size() <= 0) return;
        selectedLocation = resultList.get(0);
        //移动到目的地
        mapHelper.moveCamera(resultList.get(0).getLat(), resultList.get(0).getLng(), 15);
        //保存所有的点，以便画线
        List<LatLng> pointsList = new ArrayList<>();
        // level is the list index, and the badge shows level+1. Labels 1 to 9 get a fixed 20dp
        // width, while labels from 10 on get 8dp side padding instead. A single result hides the
        // badge with INVISIBLE, which keeps its space in the marker.
        for (int level = 0; level < resultList.size(); level++) {
            final MapLocationEntity.MapLocationList location = resultList.get(level);
            final View markerView = View.inflate(this,R.layout.item_map_location_marker_layout,null);
            TextView sortText = markerView.findViewById(R.id.tv_sort);
            TextView addressText = markerView.findViewById(R.id.tv_address);
            final ImageView coverImage = markerView.findViewById(R.id.image_cover);
            sortText.setText(MessageFormat.format("{0}",level+1));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sortText.getLayoutParams();
            if (level<9){
                params.width = ScreenUtils.dpToPx(20f);
            }else {
                sortText.setPadding(ScreenUtils.dpToPx(8f),0,ScreenUtils.dpToPx(8f),0);
            }
            sortText.setLayoutParams(params);
            if (level == 0&&resultList.size()==1){
                sortText.setVisibility(View.INVISIBLE);
            }
            addressText.setText(location.getAddress());
            String url = AppGlobals.getImageUrl(false, location.getGuid());
            // A marker is added only after Glide delivers a non-null cover drawable. A failed load
            // therefore leaves that point without a marker, although it stays on the polyline, and
            // markers can appear in load order. The anchor 0.5, 0.75 puts the point at the
            // horizontal centre, three quarters down the marker view.
            Glide.with(this).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(new ImageViewTarget(coverImage) {

                @Override
                public void setResource(@Nullable Object resource) {
                    Drawable d = (Drawable) resource;
                    if (d != null) {
                        coverImage.setImageDrawable(d);
                        mapHelper.addMarkerWithAnchor(markerView, location.getLat(), location.getLng(), new MarkerInfoBean(location), true,0.5f,0.75f);
                    }
                }
            });
            pointsList.add(new LatLng(location.getLat(),location.getLng()));
        }
        // Opaque black line of width 5 through every point in list order, added before any cover
        // image has loaded.
        mapHelper.map.addPolyline(new PolylineOptions().addAll(pointsList)
                .width(5).color(Color.argb(255, 0, 0, 0)));
    }

    /**
     * The map view is destroyed after the activity's own teardown; pause and resume are forwarded
     * through mapHelper below.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapHelper.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapHelper.resume();
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vclub_map_location;
    }

    /**
     * Stores timeParam so that onCreate can read it back after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("time",timeParam);
    }


    @OnClick({R.id.iv_china_amap_start, R.id.text_share_map_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_zoom_button:
                zoomToLevel(mapHelper,mapHelper.currentType);
                break;
            case R.id.text_share_map_button:
                // Removes every '.', for example "1.2.3" becomes "123", and passes the result to
                // the route share action.
                String time = timeParam.replace(".", "");
                new RouteShareDialogPresenter().handleAction(new RouteShareIdAction(time));
                break;
        }

    }

    /**
     * Centres on the selected location, or on the device position if none is selected; does
     * nothing when isInBounds rejects that point.
     */
    public void zoomToLevel(AbstractMapView mMapHelper, int type) {
        if (!mMapHelper.isInBounds(getSelectedLat(), getSelectedLng())) return;

        // For each threshold in order, if type is below it the camera animates there and the loop
        // stops; otherwise the camera animates to zoomLevels[0] and the loop continues. With type
        // 4, 3 is not above 4, so the camera goes to 3, then 5 is, so it goes to 5 and the loop
        // stops. With type 15 or more, four animations to 3 are issued.
        for (int level : zoomLevels) {
            if (type < level) {
                CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(getSelectedLat(), getSelectedLng()), level);
                mMapHelper.map.animateCamera(mUpdate);
                break;
            }
            CameraUpdate mUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(getSelectedLat(), getSelectedLng()), zoomLevels[0]);
            mMapHelper.map.animateCamera(mUpdate);
        }
    }
}
