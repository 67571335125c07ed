/*
 * Text view whose glyphs are drawn with fill plus a 0.8-pixel stroke, so the text renders heavier
 * than plain text. The paint is set up once in the three-argument constructor, which the other
 * constructors reach through this(...).
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LargerSizeTextView extends AppCompatTextView {

    public LargerSizeTextView(Context context) {
        this(context, null);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TextPaint paint = getPaint();
        //设置字体为填充+描边,描边宽度为0.8
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
    }
}
