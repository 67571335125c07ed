/*
 * A load-more recycler view that, when shouldParentScroll is set, reports downward drags as
 * handled without scrolling the list itself.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomRecyclerView extends LoadMoreRecyclerView {

    public float lastTouchY;
    public boolean shouldParentScroll;


    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The comparison is against the ACTION_DOWN position, not the previous move: down at
        // y=100, then a move to 120 returns true without calling super, while a move to 90 still
        // scrolls the list.
        if (shouldParentScroll) {
            boolean shouldSetSuper = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    if (y > lastTouchY) {
                        shouldSetSuper = true;
                    }
                    break;
            }
            if (shouldSetSuper) {
                // Returning true keeps the event stream coming here while skipping the list's own
                // scrolling.
                return true;
            }
        }
        // Actions such as UP, and every event while the flag is off, reach the list unchanged.
        return super.onTouchEvent(event);
    }

    public void setShouldParentScroll(boolean shouldParentScroll) {
        this.shouldParentScroll = shouldParentScroll;
    }

}
