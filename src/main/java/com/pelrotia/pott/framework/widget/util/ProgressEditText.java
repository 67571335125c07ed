/*
 * Text view whose draw runs the normal drawing and then draws a line across the full width at the
 * bottom edge in lineColor, which the attribute constructors read from the ProgressEditText
 * styleable.
 */
package com.pelrotia.pott.framework.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.pelrotia.pott.R;

public class ProgressEditText extends AppCompatTextView {
    public Paint linePaint;
    public int lineColor;

    public ProgressEditText(Context context) {
        super(context);
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
    }

    public ProgressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ProgressEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressEditText);
        typedArray.getColor(0, -7829368);
        // Index 1 of the styleable is the line colour; ViewCompat.MEASURED_STATE_MASK is
        // 0xff000000, which as a colour is opaque black, and it is used when the attribute is
        // absent.
        this.lineColor = typedArray.getColor(1, ViewCompat.MEASURED_STATE_MASK);
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        // recycle returns the TypedArray to the framework pool, so it must not be read after this.
        typedArray.recycle();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        super.draw(canvas);
        canvas.restore();
        String curText = getText().toString();
        this.linePaint.setColor(this.lineColor);
        // Drawn after super.draw so that it sits on top of the background and text; with the
        // Paint's default zero stroke width it is a one-pixel hairline at y = getHeight().
        canvas.drawLine(0.0f, (float) getHeight(), (float) getWidth(), (float) getHeight(), this.linePaint);
    }
}
