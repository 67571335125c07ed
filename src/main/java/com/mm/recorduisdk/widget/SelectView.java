/*
 * A round selection marker. Unselected, it draws a translucent white ring over a faint fill.
 * Selected, it draws a white ring around an opaque blue disc with the text centered inside.
 * setSelected and setText store the state and invalidate. onDraw then picks the colors, calls
 * drawRing, and centers the text with textPaint.
 */
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.recorduisdk.R;

import app.face.util.RecorderUtils;

public class SelectView extends View {

    public Paint ringPaint;
    public Paint fillPaint;
    public TextPaint textPaint;
    public float strokeWidth;
    public boolean selected;
    public String text = "";

    public int shadowColor;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        shadowColor = RecorderUtils.getColorRes(R.color.album_item_shadow_color);
        // 1.5 dp in pixels; the same value sets the ring's stroke and the radius insets in
        // drawRing.
        strokeWidth = getResources().getDisplayMetrics().density * 1.5f;

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        // A 2 dp shadow blur with no offset, so the shadow surrounds the ring evenly.
        ringPaint.setShadowLayer(RecorderUtils.dipToPxByDisplay(2.0f), 0, 0, shadowColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(0xffffffff);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The circle is centered on the view, while padding only shrinks the radius, taken as the
     * smaller half of the padded width and height. With a 48-pixel square, no padding and
     * strokeWidth 3, radius is 24 and the ring's centerline sits at 22.5, so the stroke ends at
     * the edge. When selected, the fill stops at 21.6 and leaves 2.4 pixels of ring showing;
     * unselected, it reaches 22.5, covers the stroke's inner half and leaves 1.5.
     */
    public final void drawRing(Canvas canvas, int ringColor, int fillColor, boolean selected) {
        int width = getWidth();
        int height = getHeight();
        int centerX = width >> 1;
        int centerY = height >> 1;
        int radius = Math.min((width - getPaddingLeft() - getPaddingRight()) >> 1, (height - getPaddingBottom() - getPaddingTop()) >> 1);
        float mainRadius;
        float fillRadius;
        if (selected) {
            mainRadius = radius - 0.5f * strokeWidth;
            fillRadius = radius - 0.8f * strokeWidth;
        } else {
            mainRadius = fillRadius = radius - 0.5f * strokeWidth;
        }
        ringPaint.setColor(ringColor);
        fillPaint.setColor(fillColor);
        canvas.drawCircle(centerX, centerY, mainRadius, ringPaint);
        canvas.drawCircle(centerX, centerY, fillRadius, fillPaint);

    }

    @Override
    public void setSelected(boolean selected) {
        // The field keeps its own copy of the state, which onDraw reads.
        this.selected = selected;
        super.setSelected(selected);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            // Selected with no text draws nothing at all, not even the ring.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            drawRing(canvas, 0xffffffff, 0xff3bb3fa, true);
            float textWidth = textPaint.measureText(text);
            // ascent is negative. With ascent -26 and descent 7 the sum is -19, so a 48-pixel
            // height gives a baseline of (48 + 19) >> 1 = 33, which puts the middle of the text at
            // the middle of the view.
            float textOffset = textPaint.descent() + textPaint.ascent();
            // The cast binds before the shift, so the truncated int is halved.
            int x = (int) (getWidth() - textWidth) >> 1;
            int y = (int) (getHeight() - textOffset) >> 1;
            canvas.drawText(text, x, y, textPaint);
        } else {
            // ARGB colors: white at about 30% alpha for the ring and about 10% for the fill.
            drawRing(canvas, 0x4cffffff, 0x19ffffff, false);
        }
    }
}
