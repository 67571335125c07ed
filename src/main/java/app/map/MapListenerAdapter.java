package app.map;

/**
 * No-op defaults, so subclasses override only the MapCallback events they need.
 */
public abstract class MapListenerAdapter implements MapCallback {
    @Override
    public void onCenterChanged(double lat, double lng) {
        // Empty Function Body
    }

    @Override
    public void onRegionStarted(int type, double lat, double lng) {
        // Empty Function Body
    }

    @Override
    public void onRegionEnded(int type, double lat, double lng) {
        // Empty Function Body
    }

    public void onMapReady() {
        // Empty Function Body
    }

    @Override
    public void onCameraMoving() {
        // Empty Function Body
    }
}
