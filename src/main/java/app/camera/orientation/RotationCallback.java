/*
 * Listener interface for a rotation change from a previous value, a float curve with a state, and
 * orientation steps.
 */
package app.camera.orientation;

public interface RotationCallback {
    void onRotationChanged(int previous, int rotation);
    void onCurveChanged(float[] curve, int state);

    void onOrientationStep(int state);
}
