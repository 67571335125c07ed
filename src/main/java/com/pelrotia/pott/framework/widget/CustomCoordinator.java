/*
 * A coordinator layout that, while canScroll is set, moves itself down by half of each downward
 * finger step seen during interception, and may snap back when the gesture ends. The first
 * intercepted event with scrolling on records the original top and bottom while both are zero.
 * ACTION_DOWN zeroes the running totals, moves add to them, and any other action asks
 * distanceListener whether the totals are within range. Out-of-range gestures reset position:
 * always in photo-album mode, otherwise only when downward travel exceeds the dp_100 dimension.
 * Every path still returns the parent's intercept result, so children keep receiving events.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelrotia.pott.R;

import app.util.ScreenUtils;

public class CustomCoordinator extends CoordinatorLayout {
    public TouchLinearLayout.DistanceChangeListener distanceListener;
    public boolean fromPhotoAlbum;
    public float totalDeltaX;
    public float totalDeltaY;
    public float lastX;
    public float lastY;

    public boolean canScroll;
    /**
     * Zero in both fields means "not yet captured"; resetLayout depends on them being captured
     * first.
     */
    public int originalTop = 0;
    public int originalBottom = 0;


    public CustomCoordinator(@NonNull Context context) {
        super(context);
    }

    public CustomCoordinator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetLayout() {
        layout(getLeft(), originalTop, getRight(), originalBottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            if (originalTop == 0 && originalBottom == 0) {
                originalTop = getTop();
                originalBottom = getBottom();
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                totalDeltaX += x - lastX;
                totalDeltaY += y - lastY;
                // The shift uses this event's step, not the total: a 30px step down moves top and
                // bottom by 15, a 1px step moves nothing after integer division, and an upward
                // step after net downward travel moves the view back up by half.
                if (canScroll && totalDeltaY > 0) {
                    // 跟随手指下移一半的距离
                    int l = getLeft();
                    int t = getTop();
                    int absY = (int) (y - lastY);
                    int adjY = absY / 2;
                    t += adjY;
                    int r = getRight();
                    int b = getBottom();
                    b += adjY;
                    // layout() moves the bounds directly, so a later layout pass of the parent can
                    // place the view elsewhere.
                    layout(l, t, r, b);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                // Covers every action except DOWN and MOVE, such as UP and CANCEL; with no
                // listener set, nothing resets.
                if (distanceListener != null && !distanceListener.isWithinRange(totalDeltaX, totalDeltaY)) {
                    if (fromPhotoAlbum) {
                        resetLayout();
                        // Clearing makes the next scrolling event capture fresh bounds.
                        originalTop = 0;
                        originalBottom = 0;
                    } else {
                        // Outside photo mode the saved bounds stay, so later resets return to the
                        // first captured position.
                        if (canScroll && totalDeltaY > ScreenUtils.getDimenPixelSize(R.dimen.dp_100)) {
                            resetLayout();
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);

    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setDistanceChangeListener(TouchLinearLayout.DistanceChangeListener distanceListener) {
        this.distanceListener = distanceListener;
    }

    public void setFromPhotoAlbum(boolean fromPhotoAlbum) {
        this.fromPhotoAlbum = fromPhotoAlbum;
    }
}
