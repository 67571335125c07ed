// Stand-in for the vendor XE 3D engine's window (no native engine: reports itself released).
package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

import sdk.render.engine.event.EventHandler;

public class XEWindow implements EventHandler {
    public XEDirector a;
    /** Native handle; 0 when there is no native window. */
    public long b;

    public XEWindow(XEDirector director) {
        this.a = director;
    }

    /** True when there is no native window. */
    public boolean b() {
        return b == 0;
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

    /** Hands a view's touch event to the engine. */
    public void a(MotionEvent event, View view, Object extra) {
        handleViewTouchEvent(event, view, extra);
    }

    public boolean handleViewTouchEvent(MotionEvent event, View view, Object extra) {
        return !b();
    }

    public boolean handleTouchEvent(MotionEvent event, float scaleWidth, float scaleHeight) {
        return !b();
    }
}
