/*
 * AMap camera listener that acts only when a camera move ends. It stores the new target as the
 * controller's current centre. It then reports bearing, target and zoom to the controller's
 * listener with an angle of 0. Finally it rounds the zoom, for example 15.5 to 16, and calls
 * dispatchCameraMove only when dispatchLevelChange returns false.
 */
package app.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * 相机结束监听器
 */
public class CameraFinishListener implements AMap.OnCameraChangeListener {
    public final AbstractMapView controller;

    public CameraFinishListener(AbstractMapView controller) {
        this.controller = controller;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        controller.latitude = cameraPosition.target.latitude;
        controller.longitude = cameraPosition.target.longitude;
        if (controller.listener != null) {
            controller.listener.onCameraSettled(cameraPosition.bearing, 0, cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom);
        }
        if (!AbstractMapView.dispatchLevelChange(controller, Math.round(cameraPosition.zoom), cameraPosition.target.latitude, cameraPosition.target.longitude)) {
            AbstractMapView.dispatchCameraMove(controller, Math.round(cameraPosition.zoom), cameraPosition.target);
        }
    }
}
