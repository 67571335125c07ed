/*
 * An ImageSpan that centres its drawable vertically on the surrounding text. getSize sizes the
 * line from the drawable height, and draw shifts the canvas so the two centres line up.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排
 *
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(final Context context, final int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text centre minus drawable centre. With y 100, ascent -40, descent 10 and bounds 0..30,
        // this is (110 + 60) / 2 - 15 = 70, so the image spans 70..100.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - (drawable.getBounds().bottom + drawable.getBounds().top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            fm.ascent = fm.top = -(drHeight / 2 + fontHeight / 4);
            fm.descent = fm.bottom = drHeight / 2 - fontHeight / 4;
        }
        // The width is bounds.right, which is the drawable's width when its bounds start at 0.
        return rect.right;
    }
}
