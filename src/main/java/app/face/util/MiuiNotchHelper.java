package app.face.util;

import android.os.Build;

/**
 * MIUI notch probe state: cachedResult is below 0 until probed, then 1 (notch) or 0.
 */
public class MiuiNotchHelper {
    public static int cachedResult = -1;

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
