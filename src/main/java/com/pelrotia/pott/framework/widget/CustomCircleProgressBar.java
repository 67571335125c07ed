/*
 * Draws a progress ring: a full circle in trackColor, then a round-capped arc in progressColor
 * that starts at the top and sweeps 360 * progress / 100 degrees. progress is the value on screen.
 * setProgressInLimit and animateProgress tween it with a ValueAnimator that invalidates on each
 * frame, while setProgressWithoutAnim and reset jump straight to it. Each setter first cancels the
 * previous animator, so at most one tween drives progress at a time.
 */
package com.pelrotia.pott.framework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring that fills clockwise from the top with a progress of 0 to 100. Progress set through
 * setProgressInLimit is kept within 0..100 and animated from the shown value.
 */
public class CustomCircleProgressBar extends View {
    public static final float MAX = 100f;
    public static final long ANIM_DURATION = 300L;

    public float progress;
    public int ringWidth;
    public int trackColor = Color.argb(0x40, 0xff, 0xff, 0xff);
    public int progressColor = Color.WHITE;
    @Nullable public ValueAnimator animator;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring is 2 dp, rounded to the nearest pixel: at density 3.0, 2 * 3 + 0.5 = 6.5, which
        // truncates to 6 px.
        ringWidth = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Animates to progress, clamped to 0..100. */
    public void setProgressInLimit(float progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0f, Math.min(MAX, progress));
        if (animator != null) {
            animator.cancel();
        }
        // The tween starts from the value currently shown, so retargeting in the middle of an
        // animation carries on from the partial value instead of jumping.
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Shows progress at once, clamped to 0..100. */
    public void setProgressWithoutAnim(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        // The int argument is clamped as a float, so 120 is stored as 100f.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so insetting by half the ring width keeps it
        // inside the view: a 100 px view with a 6 px ring uses an oval from 3 to 97.
        float half = ringWidth / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(trackColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // -90 degrees is 12 o'clock; a progress of 25 sweeps 90 degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress / MAX, false, paint);
    }

    /** Back to 0 at once, any running animation stopped. */
    public void reset() {
        setProgressWithoutAnim(0);
    }

    /** Animates to progress (clamped to 0..100); listener hears the animation's end. */
    public void animateProgress(int progress, android.animation.Animator.AnimatorListener listener) {
        setProgressInLimit(progress);
        // The listener goes on the animator just created, so if a later setter cancels this tween,
        // the listener still hears onAnimationCancel and onAnimationEnd.
        if (animator != null && listener != null) {
            animator.addListener(listener);
        }
    }
}
