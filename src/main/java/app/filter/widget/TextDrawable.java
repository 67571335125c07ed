/*
 * Draws one line of text centred in its bounds. It can be shifted by offsetX and offsetY and
 * scaled about the bounds centre. Its intrinsic size is the measured text width and the font's
 * top-to-bottom height, so a layout can size it to fit the text. Colour, alpha and colour filter
 * go to the text paint and each triggers a redraw.
 */
package app.filter.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class TextDrawable extends Drawable {

    /**
     * content text
     */
    public String text;

    /**
     * 字体画笔
     */
    public TextPaint textPaint;
    public float offsetX;
    public float offsetY;
    /**
     * 1 draws the text at its natural size; the scale is applied about the centre of the bounds.
     */
    public float scale = 1f;

    public TextDrawable() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setTextColor(int color) {
        if (null != textPaint) {
            textPaint.setColor(color);
        }

        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Null or empty text draws nothing, which also keeps the null text away from
        // measureTextWidth.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Rect bounds = getBounds();

        Rect bounds1 = getBounds();

        float textWidth = measureTextWidth();

        float left = bounds1.left;

        // For example, bounds starting at 0 and 200 wide with text 80 wide put the text's left
        // edge at 60.
        float centerX = left + (bounds1.width() - textWidth) / 2.0F;

        Rect bounds2 = getBounds();

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        float bottom = fontMetrics.bottom;

        // Baseline that vertically centers the text in the bounds
        float v = (bottom - fontMetrics.top) / 2.0f - bottom + bounds2.centerY();

        canvas.save();

        // The translate comes before the pivot scale, so the text is scaled about the bounds
        // centre and the result is then shifted by the offsets.
        canvas.translate(offsetX, offsetY);

        canvas.scale(scale, scale, bounds.centerX(), bounds.centerY());

        canvas.drawText(text, centerX, v, textPaint);

        canvas.restore();

    }

    @Override
    @IntRange(from = 0, to = 255)
    public int getAlpha() {
        if (textPaint != null) {
            return textPaint.getAlpha();
        }
        // Without a paint, the drawable reports full opacity.
        return 255;
    }

    @Override
    public int getIntrinsicHeight() {
        int height;

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float bottom = metrics.bottom;
        float top = metrics.top;
        // The fractional part is dropped, so a height of 38.4 becomes 38.
        height = (int) (bottom - top);

        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        int width;

        // Empty or null text reports width 0 instead of measuring.
        width = TextUtils.isEmpty(text) ? 0 : (int) textPaint.measureText(text);

        return width;
    }

    @Override
    public int getOpacity() {

        return PixelFormat.UNKNOWN;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (null != textPaint) {
            textPaint.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (null != textPaint) {
            textPaint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    public float measureTextWidth() {
        float width;

        // The text must be non-null here; draw calls this only after its empty check.
        width = textPaint.measureText(text);

        return width;
    }
}
