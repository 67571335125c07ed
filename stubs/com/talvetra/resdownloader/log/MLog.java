// Stand-in for the vendor resource downloader's log helper (vendor SDK, not on Maven Central): writes to android.util.Log.
package com.talvetra.resdownloader.log;

import android.util.Log;

public class MLog {
    public static void d(String tag, String message, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
