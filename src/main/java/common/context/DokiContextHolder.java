package common.context;

import android.content.Context;

import app.jalnovan.main.feature.AppGlobals;

/**
 * The application context the beauty resources are unpacked with.
 */
public final class DokiContextHolder {
    private DokiContextHolder() {
    }

    public static Context getAppContext() {
        return AppGlobals.appContext;
    }
}
