package app.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Checks on path text.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True for a path the player's preload cache keeps: an mp4 video. */
    public static boolean isCacheFile(String path) {
        return !TextUtils.isEmpty(path) && path.toLowerCase(Locale.ROOT).endsWith(".mp4");
    }
}
