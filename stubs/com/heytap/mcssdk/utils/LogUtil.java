// Stand-in for the HeyTap (OPPO) push SDK's log helper (vendor SDK, not on Maven Central).
package com.heytap.mcssdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "mcssdk";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
