/*
 * Draws the image through drawMatrix, which is baseMatrix (the drawable fitted and centred,
 * rebuilt whenever the frame or drawable changes) followed by zoomMatrix (pinch, double tap and
 * drag). Touches reach the scale and gesture detectors only in STATE_NORMAL. transformIn and
 * transformOut set the state and bounds, then animate transformProgress. Meanwhile onDraw
 * interpolates between the thumbnail rectangle and the fitted image, fading the background and
 * shrinking the clip radius. A SmoothImageListener finishes every transform, including one whose
 * animation is skipped.
 */
package com.pelrotia.pott.common.photo_preview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.photo.preview.SmoothImageListener;

/**
 * The preview's image: fitted into the view, pinch and double tap zoom it, a drag moves a zoomed
 * image, and transformIn/transformOut animate it from/to the thumbnail's bounds on screen (the
 * background fading in and out with it).
 */
public class SmoothImageView extends AppCompatImageView {

    /**
     * STATE_IN and STATE_OUT mark a running transform: onDraw interpolates and onTouchEvent
     * ignores gestures until the state goes back to STATE_NORMAL.
     */
    public enum State {
        STATE_NORMAL, STATE_IN, STATE_OUT
    }

    /** Told when a transform animation ends, with the state it ran in. */
    public interface TransformListener {
        void onAnimationFinished(State status);
    }

    public interface OnTransformListener {
        void onAnimationFinished(State status);
    }

    public interface OnImageLoadListener {
        void onImageLoaded(OnTransformListener listener);
    }

    public interface OnTouchUpListener {
        void onTouchUp();
    }

    /** Thumbnail shapes the transform starts from: 1 a circle, 2 rounded corners, else a rectangle. */
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND = 2;

    /**
     * Milliseconds for transformIn and transformOut; zoomTo uses its own 200 ms.
     */
    public static final long TRANSFORM_DURATION = 300L;
    /**
     * Upper bound for pinch zoom only; a double tap goes no higher than 2.
     */
    public static final float MAX_SCALE = 3.0f;

    public State state = State.STATE_NORMAL;
    public TransformListener stateCallback;
    public int bgColor = Color.BLACK;
    public int statusBarHeight;
    /**
     * A pinch may shrink the image to half of this, so 1.0 lets a pinch reach 0.5.
     */
    public float minimumScale = 1.0f;
    /**
     * When false, transformIn and transformOut skip the animation and finish at once.
     */
    public boolean transformEnabled;
    public int imageShapeStyle;
    public OnTouchUpListener onTouchUpListener;

    /** 1 shows the image fitted in the view, 0 at the thumbnail's bounds. */
    public float transformProgress = 1.0f;
    public Rect transformBounds;

    /**
     * baseMatrix fits the image, zoomMatrix holds the user's zoom and pan, drawMatrix is their
     * product, and values is scratch space for reading the scale.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final Path clipPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamped between half of minimumScale and MAX_SCALE. For example, scale 2.5 with
                // factor 1.5 gives 3.75, clipped to 3.0, so postScale uses 1.2 about the focus
                // point and the pinched spot stays under the fingers.
                float target = Math.max(minimumScale / 2, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Clicks come only from a confirmed single tap, so the first tap of a double tap
                // does not fire the click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between sizes: above 1 goes back to 1, and at or below 1 goes to 2.
                zoomTo(getScale() > 1.0f ? 1.0f : 2.0f, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size or smaller a drag does nothing.
                if (getScale() <= 1.0f) {
                    return false;
                }
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setTransformEnabled(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
    }

    public void setImageShapeStyle(int imageShapeStyle) {
        this.imageShapeStyle = imageShapeStyle;
    }

    public void setOnTouchUpListener(OnTouchUpListener onTouchUpListener) {
        this.onTouchUpListener = onTouchUpListener;
    }

    public float getScale() {
        // Reads only zoomMatrix's x scale; the fit scale in baseMatrix is left out, so 1 means
        // fitted size. This relies on every zoom change here being a uniform scale or a
        // translation.
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms about the view's centre. */
    public void zoomTo(float scale, boolean animate) {
        float from = getScale();
        if (!animate) {
            setZoom(scale);
            return;
        }
        // Each frame calls setZoom with an absolute target, which rescales from whatever scale the
        // previous frame left.
        ValueAnimator animator = ValueAnimator.ofFloat(from, scale);
        animator.setDuration(200L);
        animator.addUpdateListener(a -> setZoom((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setZoom(float scale) {
        float current = getScale();
        // Dividing by the current scale makes the target absolute: for example, current 2 and
        // target 1.5 gives postScale 0.75 about the view's centre.
        zoomMatrix.postScale(scale / current, scale / current, getWidth() / 2f, getHeight() / 2f);
        if (scale <= 1.0f) {
            // Back at (or under) the fitted size the image is centred again.
            zoomMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        applyMatrix();
    }

    /** Animates from the thumbnail's bounds (screen coordinates) to the fitted image. */
    public void transformIn(Rect bounds, TransformListener listener) {
        runTransform(bounds, listener, State.STATE_IN, 0.0f, 1.0f);
    }

    /** Animates the image back into the thumbnail's bounds (screen coordinates). */
    public void transformOut(Rect bounds, TransformListener listener) {
        // Zoom is cleared first so the out animation starts from the fitted image, which is what
        // onDraw measures its end rectangle from.
        zoomMatrix.reset();
        applyMatrix();
        runTransform(bounds, listener, State.STATE_OUT, 1.0f, 0.0f);
    }

    private void runTransform(Rect bounds, TransformListener listener, State runState, float from, float to) {
        // The listener, state and bounds are set before the skip check, so they hold on both the
        // skipped and the animated paths.
        stateCallback = listener;
        state = runState;
        transformBounds = bounds;
        // With transform off, no bounds or no drawable, progress jumps to the fitted end and the
        // end handler is called directly with a null animator.
        if (!transformEnabled || bounds == null || getDrawable() == null) {
            transformProgress = 1.0f;
            new SmoothImageListener(this).onAnimationEnd(null);
            return;
        }
        transformProgress = from;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(TRANSFORM_DURATION);
        animator.addUpdateListener(a -> {
            transformProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new SmoothImageListener(this));
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a transform runs, every touch is consumed without zooming or panning.
        if (state != State.STATE_NORMAL) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Reported on every finger lift after the detectors have run, whether or not a gesture
        // happened.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onTouchUpListener != null) {
            onTouchUpListener.onTouchUp();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The fit depends on the view's size, so it is rebuilt on every frame change as well as on
        // every new drawable.
        updateBaseMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    /** Fits the image into the view, centred, keeping its proportions. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // With an unknown intrinsic size (for example -1) or a view not yet laid out, baseMatrix
        // stays the identity rather than mapping into an empty rectangle.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER keeps proportions: for example, 2000 by 1000 into 1080 by 1920 scales by 0.54
            // to 1080 by 540, offset 690 from the top.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit, so zoom and pan work in view coordinates.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (state == State.STATE_NORMAL || transformBounds == null || drawable == null) {
            canvas.drawColor(bgColor);
            super.onDraw(canvas);
            return;
        }
        float p = transformProgress;
        // The background alpha follows progress: for example, opaque black at p 0.4 gets alpha
        // 102.
        canvas.drawColor(Color.argb(Math.round(Color.alpha(bgColor) * p), Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
        RectF end = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The fitted and zoomed image bounds in view coordinates; this is where the transform
        // ends.
        drawMatrix.mapRect(end);
        int[] location = new int[2];
        getLocationOnScreen(location);
        RectF start = new RectF(transformBounds);
        // The thumbnail bounds arrive in screen coordinates and are moved into view coordinates,
        // also shifted up by statusBarHeight.
        start.offset(-location[0], -location[1] - statusBarHeight);
        // Each edge moves linearly from the thumbnail (p 0) to the fitted image (p 1). For
        // example, start.left 100 and end.left 0 at p 0.25 gives 75.
        RectF current = new RectF(
                start.left + (end.left - start.left) * p,
                start.top + (end.top - start.top) * p,
                start.right + (end.right - start.right) * p,
                start.bottom + (end.bottom - start.bottom) * p);
        // An empty end rectangle would divide by zero in the scale below, so only the background
        // is drawn.
        if (end.width() <= 0 || end.height() <= 0) {
            return;
        }
        // A circle starts at half the shorter side and rounded corners at 8 dp; either way the
        // radius shrinks linearly to 0 at p 1.
        float startRadius = imageShapeStyle == SHAPE_CIRCLE ? Math.min(start.width(), start.height()) / 2
                : imageShapeStyle == SHAPE_ROUND ? 8 * getResources().getDisplayMetrics().density : 0;
        float radius = startRadius * (1 - p);
        canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(current, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // The image covers the current bounds (as a centre-cropped thumbnail does) and is centred in them.
        float scale = Math.max(current.width() / end.width(), current.height() / end.height());
        // Centres end in current at the covering scale. For example, end 1080 by 540 into a 200 by
        // 200 current gives max(0.185, 0.370), so the image is drawn 400 by 200 and clipped to 200
        // by 200.
        canvas.translate(current.centerX(), current.centerY());
        canvas.scale(scale, scale);
        canvas.translate(-end.centerX(), -end.centerY());
        super.onDraw(canvas);
        canvas.restore();
    }
}
