package app.jalnovan.startup.helper;

import android.app.Application;

import app.jalnovan.main.feature.AppGlobals;

public class AppInitHelper {
    /**
     * Opens the database and resolves the device id through AppGlobals.init.
     */
    public static void init(Application application) {
        AppGlobals.init(application);
    }
}
