// Stand-in for the vendor player SDK's init settings.
package com.mm.player.config;

public class PlayerInitConfig {
    private final AppConfig appConfig;
    private final String userId;
    private final String path;

    public PlayerInitConfig(String appKey, int versionCode, String channel, String userId, String path) {
        this.appConfig = new AppConfig(appKey, versionCode, channel);
        this.userId = userId;
        this.path = path;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public String getChannel() {
        return appConfig.channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getPath() {
        return path;
    }

    /** The app's key, version code and channel. */
    public static class AppConfig {
        public final String appKey;
        public final int versionCode;
        public final String channel;

        public AppConfig(String appKey, int versionCode, String channel) {
            this.appKey = appKey;
            this.versionCode = versionCode;
            this.channel = channel;
        }
    }
}
