/*
 * Draws a tap-to-focus indicator: four corner brackets around a square centred on the tapped
 * point, and beside it a vertical slider whose icon, a circle with rays, moves with a progress
 * value from 0 to 1. show() places the indicator, makes it visible and schedules a hide after two
 * seconds. The owner must forward touches to handleTouch(), which feeds a GestureDetector so
 * vertical drags change progress through setProgress() and report it to the SlideListener.
 * setProgress() rebuilds the slider points from focusPoint and progress, and onDraw() paints them
 * only while showing is true.
 */
package com.pelrotia.pott.core.photoselect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.common.thread.AsyncExecutor;
import app.util.CommonUtils;
import app.util.ScreenUtils;

public class CameraFocusView extends View {

    /**
     * Margin at each end of the slider and the gap around the icon; the icon's travel is height
     * minus three of these.
     */
    public static final int focusSize = ScreenUtils.dpToPxByMetrics(30);

    public Point sliderTop;
    public Point sliderBottom;
    public Point startPoint;
    public Point endPoint;
    public Point focusPoint;
    /**
     * Kept in 0 to 1 by setProgress(); 0 puts the icon at the top of its travel.
     */
    public float progress = 0.5f;

    /**
     * Size of the box the indicator is laid out in, centred on focusPoint; the focus square takes
     * three fifths of width.
     */
    public int width = ScreenUtils.dpToPxByMetrics(100), height = ScreenUtils.dpToPxByMetrics(180);

    public SlideListener slideListener;
    /**
     * Gates both drawing and touch handling; the delayed hide clears it.
     */
    public boolean showing;

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down makes the detector go on to deliver scroll events for the
            // gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous y minus the current y, so an upward drag is positive and
            // lowers progress; dragging the full 180 dp height moves progress by 1, so an 18 dp
            // upward drag takes 0.5 to 0.4.
            float progress = distanceY * 1f / height;
            setProgress(CameraFocusView.this.progress - progress);
            return true;
        }
    };

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public int innerWidth;
    public Rect focusRect;
    public int offset;
    public GestureDetector gestureDetector;

    public CameraFocusView(Context context) {
        this(context, null);
    }

    public CameraFocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setShadowLayer(4, 0, 0, CommonUtils.getColor(R.color.text_shadow));

        // With the default 100 dp width the square is 60 dp, and offset is the remaining 40 dp,
        // which places the slider 20 dp outside the square.
        innerWidth = (int) (width * 3f / 5);
        if (null != paint) {
            paint.setStrokeWidth(ScreenUtils.dpToPxByMetrics(1.3f));
        }
        // Square of side innerWidth with its left edge at 0, centred vertically in height; onDraw
        // translates the canvas so its centre lands on focusPoint.
        focusRect = new Rect(0, (height >> 1) - (innerWidth >> 1), innerWidth, (height >> 1) + (innerWidth >> 1));
        offset = width - innerWidth;
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public void show(Point point) {
        // focusPoint must be set before setProgress(), which reads its x to pick the slider side.
        progress = 0.5f;
        focusPoint = point;
        setProgress(progress);
        showing = true;
        // Cancelling first leaves only the newest hide pending, so each show restarts the
        // two-second timer.
        AsyncExecutor.cancel(this);
        AsyncExecutor.postDelayed(this, () -> {
            showing = false;
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
        }, 2000);
        setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(this, VISIBLE);
    }

    public void handleTouch(MotionEvent event) {
        if (showing) {
            gestureDetector.onTouchEvent(event);
            // Lifting the finger restarts the two-second hide; any other action, such as down or
            // move, cancels it so the indicator stays while it is being dragged.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                AsyncExecutor.cancel(this);
                AsyncExecutor.postDelayed(this, () -> {
                    showing = false;
                    setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(this, GONE);
                }, 2000);
            } else {
                AsyncExecutor.cancel(this);
            }
        }
    }

    public final void setProgress(float progress) {
        progress = Math.min(1f, Math.max(0f, progress));
        // With a 180 dp height and a 30 dp focusSize the travel is 90 dp, so progress 0.5 gives a
        // step of 45; the upper line runs from 30 to 75, the icon centre sits at 90 and the lower
        // line runs from 105 to 150.
        int step = (int) ((height - focusSize * 3) * progress);
        // the slider goes on the side of the focus frame that faces the middle of the screen
        int x = focusPoint.x > ScreenUtils.getScreenWidth() >> 1 ? -offset + (offset >> 1) : width - offset + (offset >> 1);
        startPoint = new Point(x, focusSize);
        endPoint = new Point(x, focusSize + step);
        // At progress 1 this equals height - focusSize, so the lower line shrinks to a point.
        sliderTop = new Point(x, Math.min(height - focusSize, focusSize * 2 + step));
        sliderBottom = new Point(x, height - focusSize);
        this.progress = progress;
        // The listener hears every change, including the reset to 0.5 in show().
        if (slideListener != null) {
            slideListener.onProgressChanged(this.progress);
        }
        invalidate();
    }

    public SlideListener getSlideListener() {
        return slideListener;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hide so it does not run after the view leaves the window.
        AsyncExecutor.cancel(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showing) {
            return;
        }
        canvas.save();

        // Moves the origin so focusRect's centre, at (innerWidth/2, height/2), falls on
        // focusPoint; the slider points use the same space.
        canvas.translate(focusPoint.x - (innerWidth >> 1), focusPoint.y - (height >> 1));

        // 焦点框框
        paint.setStyle(Paint.Style.STROKE);
        // Each corner is two bars, 20 px long and 2 px thick, drawn along the outside of the
        // square's edges; these lengths are raw pixels, not dp.
        canvas.drawRect(focusRect.left - 2, focusRect.bottom, focusRect.left + 20, focusRect.bottom + 2, paint);
        canvas.drawRect(focusRect.left - 2, focusRect.bottom - 20, focusRect.left, focusRect.bottom, paint);
        canvas.drawRect(focusRect.left - 2, focusRect.top - 2, focusRect.left + 20, focusRect.top, paint);
        canvas.drawRect(focusRect.left - 2, focusRect.top, focusRect.left, focusRect.top + 20, paint);
        canvas.drawRect(focusRect.right - 20, focusRect.top - 2, focusRect.right + 2, focusRect.top, paint);
        canvas.drawRect(focusRect.right, focusRect.top, focusRect.right + 2, focusRect.top + 20, paint);
        canvas.drawRect(focusRect.right - 20, focusRect.bottom, focusRect.right + 2, focusRect.bottom + 2, paint);
        canvas.drawRect(focusRect.right, focusRect.bottom - 20, focusRect.right + 2, focusRect.bottom, paint);
        // slider
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
        canvas.drawLine(sliderTop.x, sliderTop.y, sliderBottom.x, sliderBottom.y, paint);
        // slider podium
        float x = endPoint.x, y = endPoint.y + (focusSize >> 1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, focusSize / 7f, paint);
        canvas.save();
        // Each ray spans focusSize*4/15 to focusSize*2/5 from the icon centre, outside the circle
        // of radius focusSize/7; the canvas turns about that centre after each ray, and the inner
        // save/restore undoes these turns before the outer restore undoes the translation.
        for (int i = 1; i <= 8; i++) {
            canvas.drawLine(x + focusSize / 6f + focusSize / 10f, y,
                    x + focusSize * 2 / 5f, y, paint);
            canvas.rotate(45 * i, endPoint.x, y);
        }
        canvas.restore();
        canvas.restore();
    }

    public interface SlideListener {
        void onProgressChanged(float progress);
    }
}
