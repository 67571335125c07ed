package app.startup;

import android.app.Application;
import android.content.Context;

import app.jalnovan.main.feature.AppGlobals;

public class AppInitializer {
    /**
     * The SDKs started last: the push channel and receiver.
     */
    public void initSdks(Context context) {
        AppGlobals.shareManager.init((Application) context.getApplicationContext());
    }
}
