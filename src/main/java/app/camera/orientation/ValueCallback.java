/*
 * Single-method callback interface that delivers one int value.
 */
package app.camera.orientation;

public interface ValueCallback {
     void onValue(int value);
}
