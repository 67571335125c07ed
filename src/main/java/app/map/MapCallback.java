/*
 * Listener that the map controllers notify about camera movement and settling, centre changes,
 * region start and end, and a selected marker target.
 */
package app.map;

public interface MapCallback {
    void onCameraMoving();

    void onCenterChanged(double latitude, double longitude);

    void onCameraSettled(float direction, float angle, double latitude, double longitude, float altitude);

    void onRegionStarted(int mapType, double latitude, double longitude);

    void onTargetSelected(MarkerInfoBean venue);

    void onRegionEnded(int mapType, double latitude, double longitude);
}
