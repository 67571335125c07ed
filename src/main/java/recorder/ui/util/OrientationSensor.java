package recorder.ui.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Reports the device's rotation in degrees (0-359) to a listener while enabled; unknown
 * orientations (device lying flat) are not reported.
 */
public class OrientationSensor extends OrientationEventListener {
    /** Hears the device's rotation. */
    public interface OrientationListener {
        void onOrientationChanged(int step);
    }

    public final OrientationListener listener;

    public OrientationSensor(Context context, OrientationListener listener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN && listener != null) {
            listener.onOrientationChanged(orientation);
        }
    }
}
