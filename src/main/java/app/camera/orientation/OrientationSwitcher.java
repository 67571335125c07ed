/*
 * Three-state orientation machine fed by sensor angles of 0–359 degrees. State 0 is rotation 0,
 * state 1 is +90 and state 2 is -90. Each call moves the state when the angle crosses that state's
 * thresholds, at most once per second. On each move it animates the OrientationAnimator, records
 * the new rotation and updates the encoder config. Returning to state 0 goes through the
 * subclass's onOrientationReset.
 */
package app.camera.orientation;

import androidx.annotation.IntRange;

import recorder.ui.util.OrientationSensor;

public abstract class OrientationSwitcher implements OrientationSensor.OrientationListener {
    public long lastChangeTime;

    public int state = 0;//0为竖屏
    public void onOrientationChanged(@IntRange(from = 0, to = 359) int step) {
        // Every call casts this to OrientationAnimator, so any other subclass throws
        // ClassCastException.
        OrientationAnimator orientationAnimator = (OrientationAnimator) this;
        // Steps within 1000 ms of the last change are ignored, even ones that would change the
        // state. lastChangeTime starts at 0, so the first call passes.
        if ((System.currentTimeMillis() - lastChangeTime) <= 1000) {
            return;
        }
        switch (state) {
            case 1:
                // In state 1, angles above 290 return to 0 and angles of 110 or less go straight
                // to -90, while 111–290 keep the state. For example, step 100 gives state 2 and
                // rotateDegree 90.
                if (step > 290) {
                    state = 0;
                    lastChangeTime = System.currentTimeMillis();
                    onOrientationReset();
                } else if (step <= 110) {
                    state = 2;
                    lastChangeTime = System.currentTimeMillis();
                    orientationAnimator.animateRotation(90, -90);
                    orientationAnimator.rotation = -90;
                    orientationAnimator.applyRotationConfig();
                }
                break;
            case 2:
                // In state 2, angles below 70 return to 0 and 250 or more go straight to +90,
                // while 70–249 keep the state.
                if (step < 70) {
                    state = 0;
                    lastChangeTime = System.currentTimeMillis();
                    onOrientationReset();
                } else if (step >= 250) {
                    state = 1;
                    lastChangeTime = System.currentTimeMillis();
                    orientationAnimator.animateRotation(-90, 90);
                    orientationAnimator.rotation = 90;
                    orientationAnimator.applyRotationConfig();
                }
                break;
            case 0:
                // In state 0, 181–290 gives +90 and 70–179 gives -90, while exactly 180 and angles
                // below 70 or above 290 stay at 0. For example, step 200 gives state 1 and
                // rotateDegree 270.
                if (step <= 290 && step > 180) {
                    state = 1;
                    lastChangeTime = System.currentTimeMillis();
                    orientationAnimator.animateRotation(0, 90);
                    orientationAnimator.rotation = 90;
                    orientationAnimator.applyRotationConfig();
                } else if (step >= 70 && step < 180) {
                    state = 2;
                    lastChangeTime = System.currentTimeMillis();
                    orientationAnimator.animateRotation(0, -90);
                    orientationAnimator.rotation = -90;
                    orientationAnimator.applyRotationConfig();
                }
                break;
            default:
                break;
        }
    }

    public abstract void onOrientationReset();
}
