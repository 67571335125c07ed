/*
 * Camera listener that forwards every camera change to the controller's listener as a moving
 * event. When the move ends, it reports bearing, target and zoom with an angle of 0. It then runs
 * either the level-change or the camera-move dispatch on the rounded zoom. Unlike the finish-only
 * listener, it leaves the controller's stored centre unchanged.
 */
package app.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * 相机移动监听器
 */
public class CameraMoveListener implements AMap.OnCameraChangeListener {
    public final AbstractMapView controller;

    public CameraMoveListener(AbstractMapView controller) {
        this.controller = controller;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (controller.listener != null) {
            controller.listener.onCameraMoving();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (controller.listener != null) {
            controller.listener.onCameraSettled(cameraPosition.bearing, 0, cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom);
        }
        if (!AbstractMapView.dispatchLevelChange(controller, Math.round(cameraPosition.zoom), cameraPosition.target.latitude, cameraPosition.target.longitude)) {
            AbstractMapView.dispatchCameraMove(controller, Math.round(cameraPosition.zoom), cameraPosition.target);
        }
    }
}
