/*
 * Draws outlined text by pairing this text view with a hidden second TextView built from the same
 * attributes and painted with a 2 dp white stroke. The outline view is never added to the view
 * hierarchy. This view copies its text to the outline in onMeasure and passes measure, layout and
 * layout params on to it. It draws the outline first in onDraw, so the normal fill text lands on
 * top.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrotia.pott.R;

import app.util.CommonUtils;
import app.util.ScreenUtils;

public class StrokeTextView extends AppCompatTextView {
    
    public TextView outlineView;
    
    public StrokeTextView(Context context) {
        this(context, null);
    }
    
    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attrs and style as this view, so font, size and padding match and
        // the stroke lines up with the fill glyphs.
        outlineView = new TextView(context, attrs, defStyleAttr);
        
        TextPaint paint = outlineView.getPaint();
        paint.setStrokeWidth(ScreenUtils.dpToPx(2.0F));
        paint.setStyle(Paint.Style.STROKE);
        outlineView.setTextColor(CommonUtils.getColor(R.color.white));
        // Gravity is copied only once, here; a later setGravity on this view does not reach the
        // outline.
        outlineView.setGravity(getGravity());
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first and the fill second; the reverse order would cover the fill
        // with the white stroke.
        outlineView.draw(canvas);
        super.onDraw(canvas);
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The outline gets the same bounds that were passed to this view, so outline and fill line
        // up.
        outlineView.layout(left, top, right, bottom);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence outText = outlineView.getText();
        CharSequence inText = getText();
        // Text is synced only during measure: when the outline text is null or differs, this
        // view's text is copied and a redraw is requested.
        if (outText==null||!outText.equals(inText)) {
            outlineView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs, so its text wraps the same way as this view's.
        outlineView.measure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Keeps the outline's layout params identical to this view's.
        outlineView.setLayoutParams(params);
    }
}
