/*
 * Turns the orientation changes from OrientationSwitcher into view rotation. animateRotation runs
 * one reused 200 ms ValueAnimator. Its update listener rotates every non-null view in views, and
 * its end listener sets the layout of rotateText. rotation holds the target angle (0, 90 or -90),
 * and applyRotationConfig copies it into the encoder config.
 */
package app.camera.orientation;

import android.animation.ValueAnimator;
import android.view.View;

import com.mm.recorduisdk.widget.OrientationTextView;

import codec.config.EncodeConfig;

public class OrientationAnimator extends OrientationSwitcher {
    public ValueAnimator animator;
    public float rotation = 0;
    public View[] views;
    public EncodeConfig orientationConfig;
    public OrientationTextView rotateText;

    public final void rotateViews(float rotation, View[] views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setRotation(rotation);
            }

        }
    }

    public final void applyRotationConfig() {
        if (orientationConfig != null) {
            if (rotation == 0) {
                orientationConfig.rotateDegree = 0;
            } else {
                // Non-zero angles are shifted by 180, so 90 gives 270 and -90 gives 90, while 0
                // stays 0.
                orientationConfig.rotateDegree = (int) (rotation + 180);
            }
        }
    }

    public final void animateRotation(float start, float end) {
        // The animator and its listeners are built on first use and then reused. Each call resets
        // the start and end values and starts again.
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(updateListener);
            animator.addListener(new OrientationAnimatorListener(this));
        }
        animator.setFloatValues(start, end);
        animator.setDuration(200);
        animator.start();
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            rotateViews(value, views);
        }
    };

    @Override
    public void onOrientationReset() {
        // The animation starts from the old angle before the field becomes 0. The end listener
        // runs later, so it sees 0.
        animateRotation(rotation, 0);
        rotation = 0;
        applyRotationConfig();
    }
}
