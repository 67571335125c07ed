/*
 * Abstract base for a map controller. Subclasses supply lifecycle handling, camera moves, bounds
 * checks, map type and style, and marker management. The base holds the shared state they work
 * with: the context, the current centre coordinates, a MapCallback listener for camera and region
 * events, a generic callback, and a zoom distance that starts at 400.
 */
package app.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelrotia.pott.core.details.gott.entity.SelectLatLng;
import com.pelrotia.pott.framework.Utils.Callback;

public abstract class BaseMapController {
    public float zoomDistance = 400f;

    public Context context;
    public double latitude;                                              // 地图当前中心点位置
    public double longitude;                                             // 地图当前中心点位置
    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    public MapCallback listener;
    public Callback<Void> callback;

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();

    public abstract void restoreState(Bundle savedState);

    public abstract void moveCamera(double lat, double lng, int altitude);

    public abstract void animateTo(int mapLevel, double latitude, double longitude);

    public abstract boolean isInBounds(double latitude, double longitude);

    public abstract void setMapType(int mapType);

    public abstract void setCustomStyle(String customStyleId);

    public abstract void clearMarkers();

    public abstract void addMarker(View view, double latitude, double longitude, MarkerInfoBean venue, boolean shouldAnimReset);

    public abstract void addOverlay(View view, MarkerInfoBean venue);

    public abstract void addMarkerWithAnchor(View view, double lat, double lng, MarkerInfoBean venue, boolean shouldAnimReset, float anchorU, float anchorV);

    public abstract void bindMarker(View view, MarkerInfoBean venue, SelectLatLng latLng, boolean moveTo);

    public abstract boolean isMapReady();

    /**
     * Only the context is set here; the centre stays at 0.0, 0.0 and listener and callback stay
     * null until assigned.
     */
    public BaseMapController(Context context) {
        this.context = context;
    }
}
