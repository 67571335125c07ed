/*
 * Treats any touch on the map as camera movement. Each touch is forwarded as onCameraMoving when
 * the controller has a listener, and the MotionEvent itself is not inspected.
 */
package app.map;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

/**
 * 地图触摸监听器
 */
public class MapTouchListener implements AMap.OnMapTouchListener {
    public final AbstractMapView controller;

    public MapTouchListener(AbstractMapView controller) {
        this.controller = controller;
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (controller.listener != null) {
            controller.listener.onCameraMoving();
        }
    }
}
