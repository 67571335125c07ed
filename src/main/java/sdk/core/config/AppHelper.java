/*
 * Keeps one app-wide AppKeyConfig in a mutable static field.
 */
package sdk.core.config;

import app.analytics.core.config.model.AppKeyConfig;

public class AppHelper {
    public static AppKeyConfig config;
}
