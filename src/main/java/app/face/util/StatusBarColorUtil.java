/*
 * Sets the window's status bar colour, after turning on system bar drawing and clearing
 * translucency so the colour shows. darken scales the RGB toward black by alpha.
 */
package app.face.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar; alpha (0-255) darkens the colour so light icons stay readable where
 * the icons can't be made dark.
 */
public class StatusBarColorUtil {
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darken(color, alpha));
    }

    static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // For example, alpha 51 gives 0.8, so red 200 becomes 160 (200*0.8+0.5, truncated). The
        // result is always opaque, whatever the input's alpha.
        float a = 1 - alpha / 255f;
        int r = (int) (Color.red(color) * a + 0.5);
        int g = (int) (Color.green(color) * a + 0.5);
        int b = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, r, g, b);
    }
}
