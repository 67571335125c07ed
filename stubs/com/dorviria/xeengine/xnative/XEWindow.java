// Stand-in for the vendor XE 3D engine's window (no native engine: reports itself released).
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

import sdk.render.engine.event.EventHandler;

public class XEWindow implements EventHandler {
    public XEDirector director;
    /** Native handle; 0 when there is no native window. */
    public long nativeHandle;

    public XEWindow(XEDirector director) {
        this.director = director;
    }

    /** True when there is no native window. */
    public boolean isReleased() {
        return nativeHandle == 0;
    }

    public int nativeGetWidth(long handle) {
        return 0;
    }

    public int nativeGetHeight(long handle) {
        return 0;
    }

    public boolean nativeHandleToucheHitTest(long handle, float x, float y) {
        return false;
    }

    public boolean handleViewTouchEvent(MotionEvent event, View view, Object extra) {
        return !isReleased();
    }

    public boolean handleTouchEvent(MotionEvent event, float scaleWidth, float scaleHeight) {
        return !isReleased();
    }
}
