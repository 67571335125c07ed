/*
 * Makes text look heavier by drawing each glyph both filled and outlined with a half-pixel stroke,
 * set once on the view's paint when the view is built, so every later draw of the text uses it.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that fakes a medium font weight with a thin stroke.
 */
public class MediumSizeTextView extends AppCompatTextView {

    public MediumSizeTextView(Context context) {
        this(context, null);
    }

    public MediumSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TextPaint tp = getPaint();
        // Set after the super constructor has run, so it changes the paint the text view already
        // uses; FILL_AND_STROKE widens each glyph by the stroke on top of its fill.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.5f);
    }

}
