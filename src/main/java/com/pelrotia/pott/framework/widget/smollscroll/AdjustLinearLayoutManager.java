/*
 * A LinearLayoutManager whose smooth scrolls run through a SnapScroller, using this instance's
 * millisPerInch and scrollDuration.
 */
package com.pelrotia.pott.framework.widget.smollscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.snap.SnapScroller;

public class AdjustLinearLayoutManager extends LinearLayoutManager {
    //有值意思是调整速度
    public float millisPerInch = 25f;
    public int scrollDuration;

    public AdjustLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // MILLISECONDS_PER_INCH is a static field of SnapScroller, so it is set just before each
        // scroller is built and is shared with any other code that reads it.
        SnapScroller.MILLISECONDS_PER_INCH = millisPerInch;
        RecyclerView.SmoothScroller smoothScroller = new SnapScroller(recyclerView.getContext(), scrollDuration);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
