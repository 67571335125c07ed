/*
 * Starts the thumb fade when it is posted. If the animation clock has reached fadeStartTime, it
 * keys the interpolator from full alpha now down to zero after the system fade duration. It then
 * sets state 2 and invalidates the view, so FastScroller.drawThumb reads the alpha on each frame.
 * State 0 means hidden, 1 means shown with a fade pending, and 2 means fading.
 */
package app.ui.fastscroll;

import android.graphics.Interpolator;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

public class FadeRunnable implements Runnable {
    public static final float[] fullAlpha = {255.0f};
    public static final float[] zeroAlpha = {0.0f};
    public float[] alphaValues;
    public long fadeStartTime;
    public final int fadeDuration;
    /**
     * One value per key frame and two key frames, holding the start alpha and the end alpha.
     */
    public final Interpolator interpolator = new Interpolator(1, 2);
    public int state = 0;
    public final int defaultDelay = ViewConfiguration.getScrollDefaultDelay();
    public View view;

    public FadeRunnable(View view) {
        this.view = view;
        this.fadeDuration = ViewConfiguration.getScrollBarFadeDuration();
    }

    @Override
    public void run() {
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        if (currentAnimationTimeMillis >= this.fadeStartTime) {
            int i = (int) currentAnimationTimeMillis;
            Interpolator interpolator = this.interpolator;
            interpolator.setKeyFrame(0, i, fullAlpha);
            interpolator.setKeyFrame(1, i + this.fadeDuration, zeroAlpha);
            this.state = 2;
            this.view.invalidate();
        }
    }
}
