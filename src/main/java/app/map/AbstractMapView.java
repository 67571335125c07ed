/*
 * Runs the app's map screen on a TextureMapView and its AMap. Lifecycle calls go straight to the
 * view, camera and zoom changes are reported to the inherited listener, and markers are drawn from
 * views, each with a MarkerInfoBean attached. restoreState must run first, because it is the only
 * code here that assigns map, and most other methods use map. markerInfos is shared by the add,
 * replace, hide and click paths: addOverlay and bindMarker scan it to decide whether a new marker
 * replaces an old one, and the click listeners look up beans in it by marker. startLocateAnimation
 * builds a Workflow of three nodes: zoom, recenter and listener install.
 */
package app.map;

import app.ui.util.ViewBitmapUtils;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.gott.entity.SelectLatLng;
import com.pelrotia.pott.framework.Utils;

import app.common.album.AssetUtils;
import app.geo.CoordinateUtils;
import app.common.album.StringUtils;
import app.workflow.chain.Workflow;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Scheduler;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractMapView extends BaseMapController {

    /**
     * Created in the constructor; restoreState, pause, resume and destroy pass the host's
     * lifecycle on to it.
     */
    public TextureMapView mapView;

    /**
     * Null until restoreState sets it from mapView.getMap().
     */
    public AMap map;

    /**
     * Receives only info window clicks; marker taps go to the inherited listener instead.
     */
    public MapListener clickListener;

    /**
     * Last level accepted by dispatchLevelChange; because it starts at 0, the first call with any
     * non-zero type counts as a change.
     */
    public int currentType = 0;

    /**
     * Anchor for dispatchCameraMove: a new region start is reported only when the camera target
     * moves more than zoomDistance metres away from this point.
     */
    public LatLng lastLocation;

    /**
     * Every marker added here is a key in this map. Anything that calls map.clear() must also
     * clear this map, as clearMarkers and setMapType do. ConcurrentHashMap lets addOverlay
     * remove entries while it walks entrySet without a ConcurrentModificationException.
     */
    public ConcurrentHashMap<Marker, MarkerInfoBean> markerInfos = new ConcurrentHashMap<>();

    public Utils.Callback<CameraPosition> cameraCallback;

    public AbstractMapView(Context context) {
        // map stays null here; it is only available after restoreState.
        super(context);
        mapView = new TextureMapView(context);
    }

    @Override
    public void restoreState(Bundle bundle) {
        // The view must get the saved bundle before getMap is called.
        mapView.onCreate(bundle);
        map = mapView.getMap();
    }

    @Override
    public void pause() {
        // The location layer is switched off before the view pauses, but only if the map is ready.
        if (isMapReady()) {
            map.setMyLocationEnabled(false);
        }
        mapView.onPause();
    }

    @Override
    public void resume() {
        if (isMapReady()) {
            // The custom style is applied only with coarse location permission; without it,
            // location is still enabled below with whatever style the map already has.
            if (AppGlobals.hasLocationPermission(AppGlobals.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                // A fully transparent stroke and fill hide the accuracy circle, so only the icon
                // is drawn.
                myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
                myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
                // Location updates are requested every 2000 ms.
                myLocationStyle.interval(2000);
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_static));
                myLocationStyle.myLocationType(5);
                map.setMyLocationStyle(myLocationStyle);
            }

            // Runs in both branches of the permission check.
            map.setMyLocationEnabled(true);
        }
        mapView.onResume();
    }

    @Override
    public void destroy() {
        mapView.onDestroy();
    }



    /**
     * Sets the screen point the map treats as its centre: 25dp right of the horizontal middle, at
     * the vertical middle. For example, 1080 px wide at density 3 gives x = 540 + 75 = 615.
     */
    public void moveCenterPoint() {
        map.setPointToCenter(ScreenUtils.getScreenWidth() / 2 + ScreenUtils.dpToPx(25.f), ScreenUtils.getScreenHeight() / 2);
    }

    public void moveCenterPointToTop() {
        // Places the centre point 5dp right of the horizontal middle and 70dp below the status
        // bar.
        map.setPointToCenter(ScreenUtils.getScreenWidth() / 2 + ScreenUtils.dpToPx(5.f), ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(70.f));
    }

    @Override
    public void animateTo(int type, double lat, double lng) {
        // UI settings and style are applied first; the camera move waits for the map-loaded event,
        // and type is used as the zoom level.
        setupMap();

        LatLng latLng = new LatLng(lat, lng);

        map.setOnMapLoadedListener(() -> {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, type));
            if (callback != null) {
                // The inherited callback is called with null once the camera has moved.
                callback.call(null);
            }
        });

        // This replaces any earlier touch listener on the map.
        map.setOnMapTouchListener(new MapTouchListener(this));

        // startLocateAnimation later swaps this camera listener for a CameraMoveListener.
        map.setOnCameraChangeListener(new PendingCameraListener(this));
    }

    /**
     * Both adapter methods inflate the same layout, creating a new view on each call; marker data
     * is not bound to that view here.
     */
    public void initInfoWindow() {
        AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                return View.inflate(context, R.layout.view_infowindow, null);
            }

            @Override
            public View getInfoContents(Marker marker) {
                return View.inflate(context, R.layout.view_infowindow, null);
            }
        };

        map.setInfoWindowAdapter(infoWindowAdapter);

        // markerInfoBean is null for markers missing from markerInfos.
        map.setOnInfoWindowClickListener(marker -> {
            MarkerInfoBean markerInfoBean = markerInfos.get(marker);
            if (clickListener != null) {
                clickListener.onTargetSelected(markerInfoBean);
            }
        });
    }



    /**
     * If there is no listener, it returns without touching lastLocation. The first call sets the
     * anchor and reports. Later calls report and re-anchor only past zoomDistance. With
     * zoomDistance 500, a 300 m move does nothing; a further 300 m in the same direction is 600 m
     * from the anchor, so it reports.
     */
    public static void dispatchCameraMove(AbstractMapView mapView, int type, LatLng latLng) {
        MapCallback listener = mapView.listener;
        if (listener == null) {
            return;
        }

        if (mapView.lastLocation == null) {
            mapView.lastLocation = latLng;
            listener.onRegionStarted(type, mapView.lastLocation.latitude, mapView.lastLocation.longitude);
        } else {
            float distance = AMapUtils.calculateLineDistance(mapView.lastLocation, latLng);
            if (distance > mapView.zoomDistance) {
                mapView.lastLocation = latLng;
                mapView.listener.onRegionStarted(type, mapView.lastLocation.latitude, mapView.lastLocation.longitude);
            }
        }
    }

    /**
     * Turns off on-screen controls and rotate and tilt gestures, and loads the custom style from
     * three asset files. The location-change listener is registered only when the map is ready.
     */
    public void setupMap() {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setLogoPosition(2);
        map.setCustomMapStyle(new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleDataPath(AssetUtils.getAssetFilePath(context, "style.data"))
                .setStyleExtraPath(AssetUtils.getAssetFilePath(context, "style_extra.data"))
                .setStyleDataOverseaPath(AssetUtils.getAssetFilePath(context, "style_abroad.data")));
        if (isMapReady()) {
            map.setOnMyLocationChangeListener(location -> {
                if (listener != null) {
                    listener.onCenterChanged(location.getLatitude(), location.getLongitude());
                }
            });
        }
    }

    /**
     * Returns true whenever type differs from currentType, and updates currentType even when there
     * is no listener. Repeating the same type returns false. Example: currentType 0, type 12 gives
     * true and calls onRegionEnded(12, ...); a second call with 12 gives false.
     */
    public static boolean dispatchLevelChange(AbstractMapView mapView, int type, double lat, double lng) {
        if (mapView.currentType != type) {
            mapView.currentType = type;
            MapCallback listener = mapView.listener;
            if (listener == null) {
                return true;
            }
            listener.onRegionEnded(type, lat, lng);
            return true;
        }
        return false;
    }


    /**
     * The info window is toggled only for markers that have it enabled, are tracked in
     * markerInfos, and whose bean type is "site" or "business". Any tracked marker's bean is then
     * passed to the listener. Always returns true, marking the click as handled.
     */
    public AMap.OnMarkerClickListener markerClickListener = marker -> {
        if (marker.isInfoWindowEnable() && markerInfos.containsKey(marker)) {
            if (markerInfos.get(marker).getBean() != null && !StringUtils.isEmpty(markerInfos.get(marker).getBean().getType())) {

                if (markerInfos.get(marker).getBean().getType().equals("site") || markerInfos.get(marker).getBean().getType().equals("business")) {

                    if (marker.isInfoWindowShown()) {
                        marker.hideInfoWindow();
                    } else {
                        marker.showInfoWindow();
                    }
                }
            }
        }
        MarkerInfoBean markerInfoBean = markerInfos.get(marker);
        if (markerInfoBean != null && listener != null) {
            listener.onTargetSelected(markerInfoBean);
        }
        return true;
    };


    @Override
    public void setMapType(int level) {
        // Overlays and the tracking map are cleared together, then the camera animates to the
        // global location with level as the zoom.
        map.clear();
        markerInfos.clear();
        map.animateCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(AppGlobals.getLatitude(), AppGlobals.getLongitude()), level));
    }

    @Override
    public boolean isInBounds(double lat, double lng) {

        // Compares against the current camera target with CoordinateUtils.isSameCoordinate.
        double lastLng = map.getCameraPosition().target.longitude;
        double lastLat = map.getCameraPosition().target.latitude;

        if (CoordinateUtils.isSameCoordinate(lastLng,lng) &&
                CoordinateUtils.isSameCoordinate(lastLat,lat)) {
            return true;
        }

        // A false result also means the camera has been recentred on the point, keeping the
        // current zoom.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        return false;
    }

    @Override
    public void moveCamera(double lat, double lng, int zoom) {
        // Moves immediately, with no animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
    }


    /**
     * Scales from 0 to 1 over 800 ms; the overshoot tension of 2 makes the marker grow slightly
     * past full size before settling. Each call returns a new instance, so each marker gets its
     * own animation.
     */
    public final Animation createScaleAnimation() {

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);

        scaleAnimation.setInterpolator(new OvershootInterpolator(2));
        scaleAnimation.setDuration(800);

        return scaleAnimation;
    }

    @Override
    public void addMarker(View view, double lat, double lng, MarkerInfoBean markerInfoBean, boolean isAnim) {
        // Default anchor: centred horizontally, with the point at 80% of the icon's height.
        addMarkerWithAnchor(view, lat, lng, markerInfoBean, isAnim, 0.5f, 0.8f);
    }

    @Override
    public void addMarkerWithAnchor(View view, double lat, double lng, MarkerInfoBean markerInfoBean, boolean isAnim, float x, float y) {
        // A null bean adds nothing, so every entry in markerInfos has a non-null value.
        if (markerInfoBean == null) {
            return;
        }

        // The icon is the view rendered through fromView, and the bean's zIndex (default 50) sets
        // the draw order.
        MarkerOptions options = new MarkerOptions()
                .anchor(x, y)
                .position(new LatLng(lat, lng))
                .zIndex(markerInfoBean.getzIndex())
                .icon(BitmapDescriptorFactory.fromView(view));

        Marker marker = map.addMarker(options);
        markerInfos.put(marker, markerInfoBean);

        // The same listener instance is set on every add, so repeated calls just keep it in place.
        map.setOnMarkerClickListener(markerClickListener);
        // Only isAnim decides here; the bean's useAnim flag is not read.
        if (isAnim) {
            marker.setAnimation(createScaleAnimation());
            marker.startAnimation();
        }
    }


    @Override
    public void addOverlay(View view, MarkerInfoBean bean) {
        // The scan stops at the first match, so at most one existing marker is replaced. A
        // matching gone value is checked before equals. If the old marker's zIndex is higher, the
        // method returns and draws nothing. Example: old gone "a" at 60 and new gone "a" at 50
        // adds nothing; new at 60 replaces the old one.
        long startTime = System.currentTimeMillis();

        // only markers that replace no existing one are animated
        boolean isAdd = true;

        for (Map.Entry<Marker, MarkerInfoBean> entry : markerInfos.entrySet()) {
            MarkerInfoBean markerInfoBean = entry.getValue();
            if (bean.isSameGone(markerInfoBean)) {
                if (bean.levelLarge(markerInfoBean)) {
                    entry.getKey().setVisible(false);
                    // The old marker is removed from both the map and markerInfos, so the two stay
                    // in step.
                    entry.getKey().remove();
                    markerInfos.remove(entry.getKey());
                } else {
                    return;
                }
                isAdd = false;
                break;
            } else if (bean.equals(markerInfoBean)) {
                entry.getKey().setVisible(false);
                entry.getKey().remove();
                markerInfos.remove(entry.getKey());
                isAdd = false;
                break;
            }
        }

        // If this gives null, any marker removed by the scan stays removed and nothing replaces
        // it.
        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(view);
        if (bitmap != null) {
            // No zIndex is set on this marker; here the bean's zIndex only feeds the replacement
            // comparison.
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.8f)
                    .position(new LatLng(bean.getLat(), bean.getLng()))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

            Marker marker = map.addMarker(options);
            markerInfos.put(marker, bean);
            map.setOnMarkerClickListener(markerClickListener);

            if (isAdd && bean.isUseAnim()) {
                marker.setAnimation(createScaleAnimation());
                marker.startAnimation();
            }
        }

    }

    /**
     * Uses the same replacement rules as addOverlay. Here bean.getBean() must be non-null. The
     * info window opens only when isBean is set and the bean's coordinate strings equal the text
     * of selectLatLng's values.
     */
    @Override
    public void bindMarker(View view, MarkerInfoBean bean, SelectLatLng selectLatLng, boolean isBean) {
        // The info window is enabled and offset 12dp; this lets markerClickListener toggle it.
        long startTime = System.currentTimeMillis();

        boolean isAdd = true;

        for (Map.Entry<Marker, MarkerInfoBean> entry : markerInfos.entrySet()) {
            MarkerInfoBean markerInfoBean = entry.getValue();
            if (bean.isSameGone(markerInfoBean)) {
                if (bean.levelLarge(markerInfoBean)) {
                    entry.getKey().setVisible(false);
                    entry.getKey().remove();
                    markerInfos.remove(entry.getKey());
                } else {
                    return;
                }
                isAdd = false;
                break;
            } else if (bean.equals(markerInfoBean)) {
                entry.getKey().setVisible(false);
                entry.getKey().remove();
                markerInfos.remove(entry.getKey());
                isAdd = false;
                break;
            }
        }

        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(view);
        if (bitmap != null) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.8f)
                    .position(new LatLng(bean.getLat(), bean.getLng()))
                    .infoWindowEnable(true)
                    .setInfoWindowOffset(0, ScreenUtils.dpToPx(12.f))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

            Marker marker = map.addMarker(options);
            // The key is the marker that addMarker has just returned.
            if (!markerInfos.containsKey(marker)) {
                markerInfos.put(marker, bean);
            }

            // getLat and getLng are turned into text with + "", so the match is on strings: a
            // stored "39.90" does not equal a value that prints as "39.9". selectLatLng must be
            // non-null.
            if (bean.getBean().getLat().equals(selectLatLng.getLat() + "") && bean.getBean().getLng().equals(selectLatLng.getLng() + "") && isBean) {
                if (bean.getBean().getType().equals("site") || bean.getBean().getType().equals("business")) {
                    //如果是地点选中，根据类型展示气泡信息
                    marker.showInfoWindow();
                }

            }

            map.setOnMarkerClickListener(markerClickListener);

            if (isAdd && bean.isUseAnim()) {
                marker.setAnimation(createScaleAnimation());
                marker.startAnimation();
            }
        }

    }

    @Override
    public void setCustomStyle(String id) {
        // Only the first marker whose bean id equals id is hidden. It stays on the map and in
        // markerInfos, just invisible. Null or empty ids are skipped.
        for (Map.Entry<Marker, MarkerInfoBean> entry : markerInfos.entrySet()) {
            if (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().getId())) {
                if (entry.getValue().getId().equals(id)) {
                    entry.getKey().setVisible(false);
                    String log = "hideMark: " + id;
                    break;
                }
            }
        }
    }

    @Override
    public void clearMarkers() {
        // Like setMapType, this clears the map and the tracking map together.
        map.clear();
        markerInfos.clear();
    }

    public void startLocateAnimation(int level) {

        // Jumps straight to zoom 10, so the animated zoom to level always starts from the same
        // point.
        map.moveCamera(CameraUpdateFactory.zoomTo(10f));

        Scheduler zoomSp = node -> {
            map.animateCamera(CameraUpdateFactory.zoomTo(level), new ZoomCallback(this, node));
        };
        // The ids 1, 2 and 3 are the keys in the SparseArray passed to Workflow. Each animation
        // node hands itself to its completion callback.
        WorkNode zoomNode = new WorkNode(1, zoomSp);

        Scheduler moveSp = node -> {
            // The target coordinates are read when this node runs, not when startLocateAnimation
            // is called.
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(AppGlobals.getLatitude(), AppGlobals.getLongitude())), new MoveCallback(this, node));
        };
        WorkNode moveNode = new WorkNode(2, moveSp);

        Scheduler listenerSp = node -> {
            // After installing the listener, this node calls run() on itself directly, since there
            // is no animation to wait for.
            map.setOnCameraChangeListener(new CameraMoveListener(this));
            ((WorkNode) node).run();
        };
        WorkNode listenerNode = new WorkNode(3, listenerSp);

        SparseArray<WorkNode> array = new SparseArray<>();
        array.append(zoomNode.nodeId, zoomNode);
        array.append(moveNode.nodeId, moveNode);
        array.append(listenerNode.nodeId, listenerNode);

        new Workflow(array).start();
    }

    /**
     * Receives info window clicks with the clicked marker's bean.
     */
    public interface MapListener {
        void onTargetSelected(MarkerInfoBean markerInfo);
    }
}
