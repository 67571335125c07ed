/*
 * Smooth scroller whose vertical snap preference and speed come from its caller.
 */
package app.ui.recycler.snap;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnapScroller extends LinearSmoothScroller {

    public static float MILLISECONDS_PER_INCH;
    public int snappingType;

    public SnapScroller(Context context, int type) {
        super(context);
        snappingType = type;
    }

    @Override
    public int getVerticalSnapPreference() {
        return snappingType;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Gives milliseconds per pixel; for example, 25 ms per inch at 400 dpi gives 0.0625. The
        // field is static, so every instance shares it.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

}
