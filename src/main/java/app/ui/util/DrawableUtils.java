package app.ui.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * Backgrounds drawn in code from colour strings ("#RRGGBB" or "#AARRGGBB").
 */
public class DrawableUtils {

    /**
     * A rounded rectangle filled with fillColor, with a strokeWidth-pixel border of strokeColor
     * (no border for an empty colour or a zero width). An empty or unreadable fill is transparent.
     */
    public static GradientDrawable createBackground(String fillColor, String strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(parseColor(fillColor));
        if (strokeWidth > 0 && !TextUtils.isEmpty(strokeColor)) {
            drawable.setStroke(strokeWidth, parseColor(strokeColor));
        }
        return drawable;
    }

    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
