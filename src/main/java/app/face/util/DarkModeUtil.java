package app.face.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status-bar icons: supported from Android M on through the light-status-bar flag.
 */
public class DarkModeUtil {
    public static boolean isDarkIconSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Turns dark icons on or off; does nothing where they are not supported. */
    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        if (!isDarkIconSupported() || activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(vis);
    }
}
