// Stand-in for GrowingIO's analytics entry point (analytics SDK, not on Maven Central): keeps the start-up configuration and sends nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {
    public static Application application;
    public static Configuration configuration;

    public static void startWithConfiguration(Application app, Configuration config) {
        application = app;
        configuration = config;
    }
}
