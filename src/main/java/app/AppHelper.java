package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.galravan.mdlog.MDLog;

/**
 * Small helpers of the one-tap sign-in managers: debug logs, drawables named in their UI config,
 * and dp sizes.
 */
public final class AppHelper {

    private AppHelper() {
    }

    public static void d(String tag, String message) {
        MDLog.d(tag, "%s", message);
    }

    public static void logDebug(String tag, String message) {
        d(tag, message);
    }

    /** The drawable resource of the app named name, or null when there is none. */
    public static Drawable loadDrawable(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /** dp to pixels, rounded half up. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
