/*
 * Holds one app key, set once when the object is built.
 */
package app.analytics.core.config.model;

public class AppKeyConfig {
    public final String appKey;

    public AppKeyConfig(String appKey) {
        this.appKey = appKey;
    }
}
