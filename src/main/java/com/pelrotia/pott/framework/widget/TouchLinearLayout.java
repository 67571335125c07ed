/*
 * A linear layout that can be dragged down by vertical finger movement and snapped back to where
 * it started. While canScroll is on, onInterceptTouchEvent saves the first bounds it sees and sums
 * the movement since the last DOWN. It shifts the layout down by half of each vertical step while
 * the total points down, and reports upward pulls through upCallback. On any other action, such as
 * a release, it asks the DistanceChangeListener and may restore the saved bounds. onTouchEvent
 * consumes every event, so the gesture keeps reaching this layout.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.util.ScreenUtils;

public class TouchLinearLayout extends LinearLayout {
    public int topBound = 0;//初始的上边界

    public int bottomBound = 0;//初始的下边界

    public boolean fromPhotoAlbum;

    /**
     * Last pointer position, updated after each vertical MOVE, so each step is measured from the
     * previous event and not from the first touch.
     */
    public float downX, downY;

    /**
     * Sum of vertical-dominant steps since the last DOWN; a positive totalDy means the finger
     * moved down.
     */
    public float totalDx, totalDy;

    public DistanceChangeListener distanceChangeListener;

    public Utils.Callback<Boolean> upCallback;

    public boolean canScroll;

    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void restoreLayout(){
        // Moves back to the saved top and bottom and keeps the current left and right.
        layout(getLeft(), topBound,getRight(), bottomBound);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        // A topBound of zero means the bounds are not captured yet, so they are saved on the first
        // event after scrolling is enabled.
        if (topBound == 0) {
            topBound = getTop();
            bottomBound = getBottom();
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                downX = ev.getX();
                downY = ev.getY();
                break;
            default:
                if (distanceChangeListener != null) {
                    // The layout is restored only when the listener judges the total movement out
                    // of range; within range it stays where it was dragged.
                    if (!distanceChangeListener.isWithinRange(totalDx, totalDy)) {
                        // 判断不在范围内
                        if (fromPhotoAlbum) {
                            // When opened from the photo album, any out-of-range release snaps
                            // back; otherwise only a downward pull of more than 60 dp does.
                            restoreLayout();
                        } else {
                            if (canScroll && totalDy > ScreenUtils.getDimenPixelSize(R.dimen.dimen_60dp)) {
                                restoreLayout();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                // Mostly horizontal steps are ignored completely: they neither add to the totals
                // nor update the last position.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return super.onInterceptTouchEvent(ev);
                }

                totalDx += moveX - downX;
                totalDy += moveY - downY;

                // 只能下拉
                if (canScroll && totalDy > 0) {
                    // The layout moves by half of each step, which damps the drag; for example, a
                    // 40 px downward step moves it 20 px. Upward steps lower the total, and once
                    // it reaches zero or below the layout stops following.
                    layout(getLeft(), getTop() + (int) (moveY - downY) / 2, getRight(), getBottom() + (int) (moveY - downY) / 2);
                }
                if (upCallback != null){
                    // On every vertical step, reports true once the total pull is more than 60 px
                    // upward, and false otherwise.
                    upCallback.call(totalDy < -60);
                }
                downX = moveX;
                downY = moveY;

                break;
        }
        // Nothing here intercepts; the default intercept result decides, so children still receive
        // the events.
        return super.onInterceptTouchEvent(ev);
    }

    public void setDistanceChangeListener(DistanceChangeListener l) {
        this.distanceChangeListener = l;
    }

    public void setFromPhotoAlbum(boolean fromPhotoAlbum){
        this.fromPhotoAlbum = fromPhotoAlbum;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every event that reaches this view, including those no child handles, so later
        // MOVE and UP events are delivered here.
        return true;
    }

    public interface DistanceChangeListener {
        /**
         * Receives the summed x and y movement, not absolute positions.
         */
        boolean isWithinRange(float moveX, float moveY);
    }

    public void setUpCallback(Utils.Callback<Boolean> upCallback){
        this.upCallback = upCallback;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
