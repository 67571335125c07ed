package app.map;

/**
 * No-op defaults, so subclasses override only the MapCallback events they need.
 */
public abstract class MapListenerAdapter implements MapCallback {
    @Override
    public void onMyLocationChanged(double lat, double lng) {
        // Empty Function Body
    }

    @Override
    public void onCameraMoved(int type, double lat, double lng) {
        // Empty Function Body
    }

    @Override
    public void onLevelChanged(int type, double lat, double lng) {
        // Empty Function Body
    }

    @Override
    public void onMapReady() {
        // Empty Function Body
    }
}
