/*
 * A LinearLayout that, after its own touch handling, finds its nearest HoverViewContainer ancestor
 * and sets that ancestor's intercept flag: false for moves, true for every other action. Because
 * the container forces interception of moves after receiving false, a drag across this layout is
 * taken over by the container.
 */
package com.pelrotia.pott.framework.widget.hover_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;

public class MyHoverLinearLayout extends LinearLayout {

    public ViewParent parentContainer;

    public MyHoverLinearLayout(Context context) {
        super(context);
    }

    public MyHoverLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHoverLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean s = super.onTouchEvent(event);
        // The ancestor is found once and cached; the loop keeps walking up until it reaches a
        // HoverViewContainer.
        if (parentContainer == null) parentContainer = getParent();
        while (!(parentContainer instanceof HoverViewContainer)) {
            parentContainer = parentContainer.getParent();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            parentContainer.requestDisallowInterceptTouchEvent(false);
        } else {
            parentContainer.requestDisallowInterceptTouchEvent(true);
        }
        return s;
    }

}
