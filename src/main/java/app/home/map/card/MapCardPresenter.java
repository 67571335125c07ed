/*
 * Hosts the discovery map inside a card layout. Once coarse location permission is granted, it
 * creates a map view, centers it on the device position and installs a MapEventListener that calls
 * back into this class. On region and camera events the listener calls onMapStateChanged, which
 * places a tip marker above the visible photo nearest the camera. That tip is tracked through
 * markerId, markerLat, markerLng and markerZoom, so an unchanged tip is not added again. Gone
 * markers are added only after Glide delivers their image. A close time kept in shared preferences
 * hides tips for one day.
 */
package app.home.map.card;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.home.fragment.map.model.MapCardModel;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.StrokeTextView;
import com.pelrotia.pott.framework.widget.slidinguppanel.SlidingUpPanelLayout;

import app.core.base.util.geo.ZoomLevel;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BasePresenter;
import app.map.AbstractMapView;
import app.map.BaseMapController;
import app.map.MarkerInfoBean;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.AppUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MapCardPresenter extends MapCardBaseAdapter<MapCardPresenter.MapCardHolder> {
    public static final int[] ZOOM_LEVELS = new int[]{
            3, 5, 11, 15
    };
    public MapCardHolder holder;
    public BaseMapController map;
    public Context context;
    public MapCardModel model;
    public Utils.Callback<Void> onClose;
    public Activity activity;
    public double lat;
    public double lng;
    /**
     * Keeps initMapIfPermitted from building a second map; it is reset to false only when
     * permission is missing and a map already exists.
     */
    public boolean locationRequested = false;
    /**
     * Set once the user has moved the map to the own location with the locate button.
     */
    public boolean manualLocate;
    /**
     * Overwritten with the map level each time a region ends; volatile makes the latest write
     * visible to other threads.
     */
    public volatile int zoom=4;
    /**
     * Holds the tapped marker that had no bean, stored just before the photo picker activity is
     * started.
     */
    public MarkerInfoBean pendingMarker;
    public boolean firstLoad = true;

    @Override
    public int getLayoutRes() {
        return R.layout.view_discover_map_2_0;
    }

    /**
     * Only the holder and onClose are set here; context, activity, model and map start out null,
     * and the map view is later built with whatever context holds then.
     */
    public MapCardPresenter(RelativeLayout layout, Utils.Callback<Void> onClose) {
        boolean[] zoomChanged = new boolean[]{false};
        holder = new MapCardHolder(layout);
        this.onClose = onClose;
    }

    /**
     * This accessor and getMapInstance both return the inherited presenter as a BasePresenter, and
     * callers cast it to MapPresenterImpl.
     */
    public static BasePresenter getMapView(MapCardPresenter owner) {
        return owner.presenter;
    }

    public static BasePresenter getMapInstance(MapCardPresenter owner) {
        return owner.presenter;
    }

    /**
     * Without the permission, any existing map view is removed from the card and the guard is
     * reset, so a later call with permission rebuilds the map. With the permission, the map is
     * built at most once per reset.
     */
    public void initMapIfPermitted() {
        if (!AppGlobals.hasLocationPermission(AppGlobals.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (map!=null){
                ((RelativeLayout) holder.itemView).removeView(((AbstractMapView)map).mapView);
                this.locationRequested = false;
            }
            return;
        }
        if (this.locationRequested) {
            return;
        }
        this.locationRequested = true;
        // The anonymous subclass reports the map as ready unconditionally.
        BaseMapController discoverMap = new AbstractMapView(context){
            @Override
            public boolean isMapReady() {
                return true;
            }
        };
        map = discoverMap;
        map.restoreState(null);
        ((RelativeLayout) holder.itemView).addView(((AbstractMapView)map).mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The device position is saved in lat and lng, which recenterMap falls back to, and the
        // camera is animated to level 12 there.
        lat = AppGlobals.getLatitude();
        lng = AppGlobals.getLongitude();
        map.animateTo(12, lat, lng);
        map.listener = new MapEventListener(this);
    }

    /**
     * Stores the current time in milliseconds under KEY_MAP_TIPS_CLOSE_TIME, the key that
     * shouldShowTips reads back.
     */
    public final void recordTipsClosed() {
        SharedPreferences preferences = AppGlobals.getPottPreferences().preferences;
        long closeTime = ((System.currentTimeMillis()));
        preferences.edit().putLong("KEY_MAP_TIPS_CLOSE_TIME", closeTime).apply();
    }

    // Tips stay hidden for one day after they were closed.
    public final boolean shouldShowTips(){
        SharedPreferences preferences = AppGlobals.getPottPreferences().preferences;
        // With no stored time, the default -1 makes the difference exceed a day, so tips show. If
        // they were closed at time t, they stay hidden at t + 86,399,999 ms and show again at t +
        // 86,400,000.
        long closeTime = preferences.getLong("KEY_MAP_TIPS_CLOSE_TIME", -1);
        int oneDay = 86400000;
        boolean shouldShow = System.currentTimeMillis() - closeTime >=oneDay;
        return shouldShow;
    }

    /**
     * These four fields describe the tip marker last placed by onMapStateChanged; recenterMap
     * empties markerId, so the next state change places a fresh tip.
     */
    public double markerLat;
    public double markerLng;
    public int markerZoom;
    public String markerId;
    /**
     * When not forced and tips are due, this makes the first hidden marker whose id equals
     * markerId visible again, with a scale animation. When forced, or when tips are not due, it
     * passes markerId to setCustomStyle, the same call onMapStateChanged makes on the previous
     * tip.
     */
    public void highlightMarker(boolean force) {
        if (map==null) {
            return;
        }
        if (TextUtils.isEmpty(markerId)) {
            return;
        }
        if (!force && shouldShowTips()) {
            AbstractMapView mapView = (AbstractMapView) map;
            String id = markerId;
            Iterator<Map.Entry<Marker, MarkerInfoBean>> iterator = mapView.markerInfos.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Marker, MarkerInfoBean> entry = iterator.next();
                MarkerInfoBean info = entry.getValue();
                if (info != null && !TextUtils.isEmpty(info.getId()) && info.getId().equals(id)
                        && !entry.getKey().isVisible()) {
                    entry.getKey().setVisible(true);
                    String message = "showMark: " + id;
                    entry.getKey().setAnimation(mapView.createScaleAnimation());
                    entry.getKey().startAnimation();
                    return;
                }
            }
        } else {
            map.setCustomStyle(markerId);
        }
    }

    /**
     * Clears markerId and looks for the photo nearest the device, without limiting the search to
     * the visible region. If one is found, lastLocation is cleared and the camera moves to that
     * photo at level 14. Otherwise markers and gone data are reloaded around the stored lat and
     * lng.
     */
    public void recenterMap() {
        if (map==null) {
            return;
        }
        markerId="";
        // With photos still null, the index is -1 and control goes to the reload branch.
        int nearestPhoto = photos == null ? -1 : findNearestPhoto(AppGlobals.getLatitude(), AppGlobals.getLongitude(),14f, true);
        if (nearestPhoto>-1&& photos.size()>nearestPhoto) {
            BaseMapController map = this.map;
            double photoLat = photos.get(nearestPhoto).getLat();
            double photoLng = photos.get(nearestPhoto).getLng();
            AbstractMapView mapView = (AbstractMapView) map;
            mapView.lastLocation = null;
            mapView.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(photoLat, photoLng), 14));
        } else {
            presenter.calculateMarkers(lat, lng, ((AbstractMapView)map).currentType, true);
            presenter.getGoneData(lat, lng, ((AbstractMapView)map).currentType, AppUtils.getDeviceId());
        }
    }

    /**
     * When set, the next onMapStateChanged rebuilds the tip even if nothing changed; onRegionEnded
     * also passes it to calculateMarkers and then clears it.
     */
    public boolean forceRefresh;
    /**
     * The candidate photos for the tip and for recentering; onMapStateChanged does nothing while
     * this is null or empty.
     */
    public List<PhotoInfoBean> photos;

    /**
     * Inflates a marker view showing the gone text and sets goneData's type from the map's
     * currentType. The overlay is added only when Glide delivers a non-null image, so a load that
     * yields nothing adds no marker. The zoom argument goes into the MarkerInfoBean, not into the
     * type choice.
     */
    public void addGoneMarker(MapGoneDataEntity.GoneDataBean goneData, String url,int zoom,boolean useAnim) {
        if (map==null) {
            return;
        }
        View markerView = View.inflate(AppGlobals.context, R.layout.svga_with_time, null);
        ImageView imageView = markerView.findViewById(R.id.icon);
        ((StrokeTextView) markerView.findViewById(R.id.time)).setText(goneData.getGone());

        // Marker type follows the current zoom level of the map.
        switch (((AbstractMapView)map).currentType) {
            case 1:
            case 2:
            case 3:
                goneData.setType("country");
                break;
            case 4:
            case 5:
                goneData.setType("province");
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                goneData.setType("city");
                break;
            case 10:
            case 11:
            case 12:
                goneData.setType("business");
                break;
            // For example, currentType 7 gives "city"; any value above 12, as well as 0 or a
            // negative value, falls through to "site".
            default:
                goneData.setType("site");
                break;
        }
        ((RequestBuilder) com.bumptech.glide.Glide.with(AppGlobals.context).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(new ImageViewTarget(imageView) {
                    @Override
                    public void setResource(@Nullable Object resource) {
                        Drawable drawable = (Drawable) resource;
                        if (drawable != null) {
                            // The map is checked again here because the image arrives
                            // asynchronously, some time after addGoneMarker returned.
                            if (map==null){
                                return;
                            }
                            imageView.setImageDrawable(drawable);
                            MarkerInfoBean markerInfoBean = new MarkerInfoBean(zoom,goneData,100f);
                            markerInfoBean.setUseAnim(useAnim);
                            map.addOverlay(markerView, markerInfoBean);
                        }
                    }
                });
    }

    /**
     * Runs ButterKnife binding on itemView; that same RelativeLayout also serves as the parent for
     * the map view.
     */
    public static class MapCardHolder extends ItemHolder {

        public MapCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called by the listener when a region ends and when the camera settles. It returns without
     * change when there is no map, when there are no photos or when tips are not due. Otherwise it
     * finds the nearest photo inside the visible region. If the tip is new, has moved or the map
     * type changed, it replaces the tip with a text marker and a bubble marker at that photo.
     */
    public static void onMapStateChanged(MapCardPresenter owner, double lat, double lng) {
        if (owner.map==null) {
            return;
        }
        // currentType is read as a float to serve as findNearestPhoto's level argument, then
        // truncated to an int for ZoomLevel and the marker.
        float currentType = ((AbstractMapView)owner.map).currentType;
        if (owner.photos ==null|| owner.photos.size() ==0) {
            return;
        }
        if (!owner.shouldShowTips()) {
            return;
        }
        int i = owner.findNearestPhoto(lat, lng,currentType, false);
        String message = "onMapStateChanged: " + i;
        if (i>-1) {
            View markerView = View.inflate(owner.context, R.layout.item_text_marker_tips_bubble, null);
            TextView viewById = markerView.findViewById(R.id.tv_tips);
            PhotoInfoBean photoInfoBean = owner.photos.get(i);
            int aMapType = (int) currentType;
            // Tip text shows the region name that matches the zoom level.
            switch (ZoomLevel.fromZoom(aMapType).ordinal()) {
                case 0:
                    viewById.setText(photoInfoBean.getCountry());
                    break;
                case 1:
                    viewById.setText(photoInfoBean.getProvince());
                    break;
                case 2:
                    viewById.setText(photoInfoBean.getCity());
                    break;
                case 3:
                    viewById.setText(photoInfoBean.getDistinct());
                    break;
                case 4:
                    viewById.setText(photoInfoBean.getBusiness());
                    break;
                // An ordinal above 4 falls back to the city name, the same text as ordinal 2.
                default:
                    viewById.setText(photoInfoBean.getCity());
                    break;
            }

            // The tip is rebuilt when forced, when no tip exists, or when the photo position or
            // the map type differs from the stored values. For example, a pan that keeps the same
            // photo nearest at the same type takes the else branch, and nothing is added.
            if (owner.forceRefresh || TextUtils.isEmpty(owner.markerId) || (owner.markerLat !=owner.photos.get(i).lat || owner.markerLng !=owner.photos.get(i).lng || owner.markerZoom != aMapType)) {
                owner.markerLat = owner.photos.get(i).getLat();
                owner.markerLng = owner.photos.get(i).getLng();

                // The previous tip's id goes to setCustomStyle before a new id replaces it; the
                // first tip has no predecessor, so this call is skipped.
                if (!TextUtils.isEmpty(owner.markerId)) {
                    String message1 = "onMapStateChanged: hide " + owner.markerId;
                    owner.map.setCustomStyle(owner.markerId);
                }
                // A new random id on every rebuild, so setCustomStyle and highlightMarker only
                // ever reach the latest tip.
                owner.markerId= UUID.randomUUID() + "";
                MarkerInfoBean marker1 = new MarkerInfoBean(aMapType,photoInfoBean,"");
                // Integer.MAX_VALUE zIndex keeps the tip drawn above the other markers.
                marker1.setzIndex(Integer.MAX_VALUE);
                marker1.setId(owner.markerId);
                owner.markerZoom=aMapType;
                String message1 = "onMapStateChanged: add mark " + owner.markerId;
                // The text marker is anchored at horizontal 0.5 and vertical 0; the bubble below
                // sits at the same coordinates but with horizontal anchor -1.
                owner.map.addMarkerWithAnchor(markerView, owner.photos.get(i).getLat(), owner.photos.get(i).getLng(),marker1,true,0.5f,0f);

                View bubble = View.inflate(owner.context, R.layout.item_text_bubble_11, null);
                MarkerInfoBean marker2 = new MarkerInfoBean(true);
                marker2.setzIndex(Integer.MAX_VALUE);
                owner.map.addMarkerWithAnchor(bubble, owner.photos.get(i).getLat(), owner.photos.get(i).getLng(),marker2,true,-1f,0f);
                // While the card panel is anything but collapsed, the new tip is passed to
                // setCustomStyle right after being added.
                if (owner.model!=null) {
                    SlidingUpPanelLayout.PanelState panelState = owner.model.panelLayout.getPanelState();
                    if (!panelState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
                        owner.map.setCustomStyle(owner.markerId);
                    }
                }
            } else {
                String message1 = "onMapStateChanged:same " + owner.markerId;

            }
        }
    }

    /**
     * Returns the index of the photo with the shortest straight-line distance to lat and lng, or
     * -1 when there is no map or no photo qualifies. Unless noBound is true, photos outside the
     * visible region are skipped. Only a strictly smaller distance replaces the record, so ties
     * keep the earlier index; distances 500, 200, 200 give index 1.
     */
    public final int findNearestPhoto(double lat, double lng,float currentZoomLevel, boolean noBound) {
        if (map ==null) {
            return -1;
        }
        int index = -1;
        double distanceRecord = 0;
        VisibleRegion visibleRegion = ((AbstractMapView)map).map.getProjection()
                .getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        // This loop dereferences photos, and both callers check it for null before calling.
        for (int i = 0; i < photos.size(); i++) {
            double latClose = photos.get(i).getLat();
            double lngClose = photos.get(i).getLng();
            if (!noBound && !latLngBounds.contains(new LatLng(latClose, lngClose))) {
                continue;
            }

            double distance = AMapUtils.calculateLineDistance(new LatLng(latClose, lngClose), new LatLng(lat,lng));
            // The first qualifying photo seeds the record, so no sentinel distance is needed.
            if (index==-1) {
                distanceRecord = distance;
                index = i;
                continue;
            }
            if (distance < distanceRecord) {
                index=i;
                distanceRecord = distance;
            }
        }

        return index;
    }

    public void onViewRecycled() {
    }
}
