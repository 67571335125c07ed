// Stand-in for the vendor CV SDK's runtime info.
package cvsdk.info.runtime;

import cvsdk.center.ErrorLogProxy;

public final class SdkRuntime {
    public static ErrorLogProxy errorLogProxy;
    public static String path;

    private SdkRuntime() {
    }

    /** The SDK build key: version, build, channel and user. */
    public static String buildInfo(String version, int build, String channel, String userId) {
        return version + "_" + build + "_" + channel + "_" + userId;
    }
}
