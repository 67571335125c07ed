/*
 * Text view that repeatedly sweeps a band of light across itself. onDraw paints a gradient-filled
 * rectangle, shifted right by translateX, with SRC_IN, so the band only colours pixels the view
 * has already drawn in its layer. An ObjectAnimator drives translateX from -sweepWidth to the view
 * width through a custom Property, and an end listener posts a fresh start so the sweep loops.
 * onLayout starts the animation once a width is known and rebuilds it whenever the width changes.
 * Attaching restarts an existing animation and detaching cancels it.
 */
package com.pelrotia.pott.framework.widget.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class LightSweepTextView extends AppCompatTextView {
    public Interpolator interpolator;
    public ObjectAnimator animator;
    public Rect clipRect;
    /**
     * Length of one sweep in milliseconds; setDuration changes it and restarts the animation.
     */
    public long duration = 2000;
    public Paint sweepPaint;
    public int sweepWidth;
    public int translateX;
    /**
     * Pause in milliseconds before each sweep; it applies again on every loop because the loop
     * calls start() on the same animator.
     */
    public long startDelay = 2500;
    /**
     * Width the current animator was built for; it stays -1 until startAnimation first runs.
     */
    private int animatedWidth = -1;

    public LightSweepTextView(Context context) {
        super(context);
        this.interpolator = new LinearInterpolator();
        this.duration = 2000;
        this.startDelay = 2500;
        // Integer.MIN_VALUE keeps the band far off to the left until the animator sets a real
        // position.
        this.translateX = Integer.MIN_VALUE;
        initPaint();
    }

    public LightSweepTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.interpolator = new LinearInterpolator();
        this.duration = 2000;
        this.startDelay = 2500;
        this.translateX = Integer.MIN_VALUE;
        initPaint();
    }

    public LightSweepTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.interpolator = new LinearInterpolator();
        this.duration = 2000;
        this.startDelay = 2500;
        this.translateX = Integer.MIN_VALUE;
        initPaint();
    }

    public final void startAnimation() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Binds the animator to translateX; set skips invalidate when the value has not changed,
        // so frames that land on the same pixel cause no redraw.
        Property<LightSweepTextView, Integer> translateProperty = new Property<LightSweepTextView, Integer>(Integer.class, "canvasTranslate") {
            public Integer get(LightSweepTextView object) {
                return LightSweepTextView.getTranslateX(LightSweepTextView.this);
            }

            public void set(LightSweepTextView object, Integer value) {
                if (value.intValue() != LightSweepTextView.getTranslateX(LightSweepTextView.this)) {
                    LightSweepTextView.this.translateX = value.intValue();
                    LightSweepTextView.this.invalidate();
                }
            }
        };
        // Each end posts a new start, so sweeps repeat while the view stays attached. Posting
        // defers the restart until the end callback has returned. With the defaults, one cycle is
        // a 2500 ms pause plus a 2000 ms sweep, 4.5 s in all.
        AnimatorListenerAdapter circulationAnimatorListenerAdapter = new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                LightSweepTextView.this.post(new Runnable() {
                    public final void run() {
                        LightSweepTextView.this.animator.start();
                    }
                });
            }
        };
        this.animatedWidth = getWidth();
        // The band starts with its right edge at x=0 and ends with its left edge at the view's
        // right edge, so it crosses the view fully. For a 720 px wide view the value runs from
        // -1000 to 720, which is 1720 px in 2000 ms with the linear interpolator.
        this.animator = ObjectAnimator.ofInt(this, translateProperty, new int[]{-this.sweepWidth, getWidth()});
        this.animator.setInterpolator(this.interpolator);
        this.animator.setDuration(this.duration);
        this.animator.setStartDelay(this.startDelay);
        this.animator.addListener(circulationAnimatorListenerAdapter);
        this.animator.start();
    }

    public final void initPaint() {
        // A hardware layer gives SRC_IN an offscreen destination, so the band shows only where
        // something already drawn has alpha.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        this.clipRect = new Rect();
        this.sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.sweepPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        float radius = 100.0f;
        // As ARGB ints, -1 is opaque white and 0 is fully transparent. With radius 100 centred at
        // (100, 100) and REPEAT, the white-to-clear rings repeat every 100 px outward across the
        // band.
        this.sweepPaint.setShader(new RadialGradient(radius, radius, radius, new int[]{-1, 0}, null, Shader.TileMode.REPEAT));
        // Width of the drawn band and of the off-screen start offset used in startAnimation.
        this.sweepWidth = 1000;
    }

    public void onDraw(Canvas canvas) {
        // The text is drawn first so that it is already in the layer when the SRC_IN band is
        // painted over it.
        super.onDraw(canvas);
        int saved = canvas.save();
        try {
            // The shader moves with the canvas translation, so the light pattern slides along with
            // the band.
            canvas.translate((float) this.translateX, 0.0f);
            this.clipRect.set(0, 0, this.sweepWidth, canvas.getHeight());
            canvas.drawRect(this.clipRect, this.sweepPaint);
        } finally {
            // restoreToCount in finally keeps the translation from leaking into later drawing even
            // if drawRect throws.
            canvas.restoreToCount(saved);
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Restarted when the width changes because the end value depends on getWidth().
        if (this.animator == null || getWidth() != this.animatedWidth) {
            startAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view that had an animator before is restarted here; a first attach waits for
        // onLayout, which supplies the width.
        if (this.animator != null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.animator != null) {
            // Listeners are removed first because cancel also calls onAnimationEnd, whose handler
            // would otherwise post a restart while the view is detached.
            this.animator.removeAllListeners();
            this.animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Each setter stores its value and rebuilds the animator at once, cancelling the sweep in
     * progress.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        startAnimation();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        startAnimation();
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        startAnimation();
    }

    /**
     * Static accessor that the Property's get and set use to read the current offset.
     */
    public static int getTranslateX(LightSweepTextView lightSweepTextView) {
        return lightSweepTextView.translateX;
    }
}
