// Stand-in for the glcore SDK's XE engine holder.
package com.core.glcore.util;

import android.content.Context;

import com.dorviria.xeengine.Engine3D;

public final class XEEngineHelper {
    private static Engine3D engine;

    private XEEngineHelper() {
    }

    public static Engine3D get() {
        return engine;
    }

    /** Starts the engine once with the given resource path. */
    public static synchronized void init(Context context, String resourcePath, String tag) {
        if (engine == null) {
            engine = new Engine3D(context, tag);
            engine.resourcePath = resourcePath;
        }
    }
}
