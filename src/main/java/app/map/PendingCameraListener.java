/*
 * Camera listener that lets one pending callback take over a single camera-finish event. When the
 * controller holds a cameraCallback, that callback receives the final position and is then
 * cleared, so the next finish returns to normal handling. The normal path stores the new centre
 * and reports the settled camera with an angle of 0. It then runs the level-change or camera-move
 * dispatch on the rounded zoom.
 */
package app.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

public class PendingCameraListener implements AMap.OnCameraChangeListener {

    public final AbstractMapView controller;

    public PendingCameraListener(AbstractMapView controller) {
        this.controller = controller;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (controller.cameraCallback != null) {
            controller.cameraCallback.call(cameraPosition);
            controller.cameraCallback = null;
        } else {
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
}
