/*
 * Each with() call makes a fresh builder whose BarParams start as a transparent bar with no
 * darkening. The setters only fill in those params and return the builder for chaining. init()
 * applies them to the window all at once: the window draws its own bar, the content is laid out
 * behind it, and the icon colour is chosen. init() then sets fitsSystemWindows on the first child
 * of the content frame.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds the status bar look of an activity: bar colour, dark or light icons, and whether the
 * content keeps clear of the bar. Nothing changes on the window until {@link #init()}.
 */
public class StatusBarBuilder {

    public static class BarParams {
        public int statusBarColor = Color.TRANSPARENT;
        /**
         * The share of black, from 0 to 1, blended into statusBarColor by init(). 0 keeps the
         * colour as it is, and 1 makes the bar black.
         */
        public float statusBarAlpha = 0f;
        public boolean darkFont;
        /** Darkening applied to the bar when the system cannot show dark icons. */
        public float darkFontAlpha;
        public boolean fitsSystemWindows;
    }

    public final Activity activity;

    public final BarParams barParams = new BarParams();

    private StatusBarBuilder(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarBuilder with(Activity activity) {
        return new StatusBarBuilder(activity);
    }

    public StatusBarBuilder statusBarDarkFont(boolean darkFont, float alpha) {
        barParams.darkFont = darkFont;
        barParams.darkFontAlpha = alpha;
        return this;
    }

    public StatusBarBuilder fitsSystemWindows(boolean fits) {
        barParams.fitsSystemWindows = fits;
        return this;
    }

    public StatusBarBuilder statusBarAlpha(float alpha) {
        barParams.statusBarAlpha = alpha;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent status flag cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The flags are built from scratch and then set, so any system UI flags the decor had
        // before, such as an earlier light-bar flag, are dropped.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        float darken = barParams.statusBarAlpha;
        if (barParams.darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Below API 23 there is no light-bar flag, so darkFontAlpha replaces
                // statusBarAlpha as the darkening ratio.
                darken = barParams.darkFontAlpha;
            }
        }
        decor.setSystemUiVisibility(flags);
        // Example: a transparent colour with darken 0.2 gives alpha round(255 × 0.2) = 51 and
        // black RGB, a 20% black bar.
        window.setStatusBarColor(blend(barParams.statusBarColor, Color.BLACK, darken));
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // Only the first child of the content frame is changed. requestApplyInsets makes the
            // new fitsSystemWindows value apply to the current insets.
            View root = content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(barParams.fitsSystemWindows);
                root.requestApplyInsets();
            }
        }
    }

    /**
     * Mixes each channel, alpha included, linearly. A ratio of 0 gives color and a ratio of 1
     * gives toColor.
     */
    private static int blend(int color, int toColor, float ratio) {
        float keep = 1f - ratio;
        int a = Math.round(Color.alpha(color) * keep + Color.alpha(toColor) * ratio);
        int r = Math.round(Color.red(color) * keep + Color.red(toColor) * ratio);
        int g = Math.round(Color.green(color) * keep + Color.green(toColor) * ratio);
        int b = Math.round(Color.blue(color) * keep + Color.blue(toColor) * ratio);
        return Color.argb(a, r, g, b);
    }
}
