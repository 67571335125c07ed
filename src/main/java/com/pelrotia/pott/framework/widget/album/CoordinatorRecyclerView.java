/*
 * A RecyclerView that hands vertical drags to a ListCallback set through setCoordinatorListener.
 * Down events record the raw y in both onInterceptTouchEvent and onTouchEvent. On each move, the
 * distance from that point goes to checkBounds, adjusted by pullOffset when the first grid item is
 * fully shown, and a true result swallows the move. On up or cancel, it clears pullStarted and, if
 * the callback reports a drag, calls onLoadFinished. Without a callback, every event goes straight
 * to RecyclerView.
 */
package com.pelrotia.pott.framework.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.ListCallback;

public class CoordinatorRecyclerView extends RecyclerView {
    public ListCallback coordinatorListener;
    public int pullOffset;
    public float lastRawY;
    public boolean pullStarted;

    public CoordinatorRecyclerView(Context context) {
        super(context);
    }

    public CoordinatorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list counts as at the top only with a GridLayoutManager whose first visible position is
     * 0 and whose first item's top equals its top decoration height; any other layout manager
     * returns false. The first true check of a gesture stores in pullOffset how far the finger had
     * already moved, e.g. down at 900 and now at 860 gives 40.
     */
    public final boolean isAtTop(MotionEvent event) {
        // 判断列表是否已滑到顶部（第一个条目完全露出）
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int firstPos = gridLayoutManager.findFirstVisibleItemPosition();
            if (firstPos == 0) {
                if (gridLayoutManager.findViewByPosition(firstPos).getTop() == gridLayoutManager.getTopDecorationHeight(gridLayoutManager.findViewByPosition(firstPos))) {
                    if (!pullStarted) {
                        pullOffset = (int) (lastRawY - event.getRawY());
                        pullStarted = true;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // The start point is also recorded here because a child that consumes the down event
            // keeps it from reaching onTouchEvent.
            lastRawY = e.getRawY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coordinatorListener == null) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();

        int eventRawY = (int) event.getRawY();
        int eventRawX = (int) event.getRawX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved up from the down point.
                int deltaY = (int) (lastRawY - eventRawY);
                String message = "onTouchEvent: ACTION_MOVE" + deltaY;
                if (isAtTop(event)) {
                    // At the top, the callback receives deltaY plus the size of pullOffset with
                    // fromChild true, e.g. deltaY -120 and pullOffset 40 pass -80.
                    if (coordinatorListener.checkBounds(eventRawX, eventRawY, 0, deltaY + Math.abs(pullOffset), true)) {
                        return true;
                    }
                } else {
                    // isAtTop has just returned false for the same event, so fromChild is passed
                    // as false here.
                    if (coordinatorListener.checkBounds(eventRawX, eventRawY, 0, deltaY, isAtTop(event))) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                new StringBuilder("onTouchEvent: up=").append(coordinatorListener.isReady()).toString();
                // Cleared so the next gesture measures a fresh pullOffset.
                pullStarted = false;
                if (coordinatorListener.isReady()) {
                    coordinatorListener.onLoadFinished();
                }
                break;
        }

        // Moves the callback did not take, and all other events, still scroll the list normally.
        return super.onTouchEvent(event);
    }

    public void setCoordinatorListener(ListCallback l) {
        coordinatorListener = l;
    }
}
