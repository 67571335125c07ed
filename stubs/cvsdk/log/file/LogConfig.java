// Stand-in for the vendor CV SDK's file-log settings.
package cvsdk.log.file;

import android.content.Context;

import java.io.File;

public final class LogConfig {
    public static Context context;
    public static String rootDir;
    public static String logDir;
    public static int maxLogSize;
    public static String serverUrl;
    public static boolean enabled;
    public static boolean initialized;

    private LogConfig() {
    }

    /** Makes the log folder. */
    public static void init(Context ctx) {
        if (logDir != null) {
            new File(logDir).mkdirs();
        }
        initialized = true;
    }
}
