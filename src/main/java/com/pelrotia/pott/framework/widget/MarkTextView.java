/*
 * Text view for a count badge: setText hides the view for 0, shows values up to 999 as given and
 * shortens larger ones to thousands with a k+ suffix. onDraw paints the text itself at a fixed 9sp
 * size, first as a wide stroke in the transparent color, then filled in black, both starting at x
 * 0 one pixel below the baseline.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util.ParseUtils;
import app.util.ScreenUtils;

public class MarkTextView extends AppCompatTextView {

    public MarkTextView(Context context) {
        this(context, null);
    }

    public MarkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {

        TextPaint tp = getPaint();
        // The size is set on the view's own paint at every draw, so it overrides any size from XML
        // or setTextSize; 9 sp is converted with the screen's display metrics and rounded to whole
        // pixels.
        tp.setTextSize(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, ScreenUtils.getDisplayMetrics())));
        tp.setStyle(Paint.Style.STROKE);//设置画出的是空心
        tp.setStrokeJoin(Paint.Join.ROUND);
        tp.setStrokeMiter(10);
        tp.setStrokeWidth(9);
        tp.setColor(getResources().getColor(R.color.transparent));
        // super.onDraw is not called, so these two passes are the only text painted.
        canvas.drawText(getText().toString(), 0, getBaseline() + 1, tp);

        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(1);
        tp.setColor(getResources().getColor(R.color.black));
        canvas.drawText(getText().toString(), 0, getBaseline() + 1, tp);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            // If parsing throws, the exception is swallowed and the text is set unchanged with
            // visibility untouched; negative values fall into the up-to-999 branch and are shown.
            int numTest = ParseUtils.parseInt(text.toString());
            if (numTest == 0) {
                setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this, View.GONE);
            } else if (numTest <= 999) {
                setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this, View.VISIBLE);
            } else if (numTest >= 1000) {
                // Integer division truncates, so 1999 becomes 1k+ and 25000 becomes 25k+.
                text = (numTest / 1000 + "k+");
                setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this, View.VISIBLE);
            }
        } catch (Exception e) {
        }
        super.setText(text, type);
    }
}
