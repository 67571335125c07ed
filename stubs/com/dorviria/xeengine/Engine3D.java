// Stand-in for the vendor XE 3D engine (no native engine: a director and window that never get ready).
package com.dorviria.xeengine;

import android.content.Context;

import com.dorviria.xeengine.xnative.XEDirector;
import com.dorviria.xeengine.xnative.XEWindow;

public class Engine3D {
    public final String tag;
    public final XEDirector director = new XEDirector();
    public final XEWindow window = new XEWindow(director);
    public String resourcePath;
    public boolean running;
    private boolean destroyed;
    public int width;
    public int height;

    public Engine3D(Context context, String tag) {
        this.tag = tag;
    }

    public XEWindow getWindow() {
        return destroyed ? null : window;
    }

    /** The director is ready once the native engine is up: never, here. */
    public boolean isDirectorReady() {
        return !destroyed && director.nativeHandle != 0;
    }

    public void assertAlive() {
        if (destroyed) {
            throw new IllegalStateException("engine " + tag + " destroyed");
        }
    }

    public void notifyState() {
    }

    public void start(int width, int height) {
        assertAlive();
        this.width = width;
        this.height = height;
        running = true;
    }

    public void clearBackground() {
    }

    public void destroy() {
        running = false;
        destroyed = true;
    }
}
