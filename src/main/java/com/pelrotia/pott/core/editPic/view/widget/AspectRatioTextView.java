/*
 * Shows an aspect ratio as "X:Y" text in a horizontally centered text view and, while selected,
 * draws a filled circle indicator above it. The ratio comes from styled attributes at construction
 * or from setAspectRatio, and updateRatioText turns it into text. applyColor sets one color that
 * is used both for the circle and for the selected-state text; any other state uses a fixed
 * resource color.
 */
package com.pelrotia.pott.core.editPic.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.editPic.model.AspectRatio;

import java.util.Locale;

public class AspectRatioTextView extends AppCompatTextView {
    /**
     * Reused by onDraw to receive the canvas clip rectangle, so no Rect is allocated on each
     * frame.
     */
    public final Rect clipBounds = new Rect();

    public float aspectY;
    public float aspectX;

    /**
     * Pixel size read from a dimension resource: the circle's radius is half of it, and the circle
     * is lifted 1.5 times this size above the computed vertical point.
     */
    public int indicatorSize;
    public Paint indicatorPaint;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_AspectRatioTextView);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // styleable indices of the x and y ratio attributes
        aspectX = a.getFloat(1, 0);
        aspectY = a.getFloat(2, 0);

        indicatorSize = getContext().getResources().getDimensionPixelSize(R.dimen.aspect_ratio_text_size);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);

        updateRatioText();
        // Runs after indicatorPaint is created; applyColor skips a null paint, so an earlier call
        // would set only the text colors.
        applyColor(getResources().getColor(R.color.aspect_ratio_text_2));
        a.recycle();
    }

    public void setAspectRatio(@NonNull AspectRatio aspectRatio) {
        this.aspectX = aspectRatio.getAspectRatioX();
        this.aspectY = aspectRatio.getAspectRatioY();
        if (this.aspectX != 0 && this.aspectY > 0) {

        }
        updateRatioText();
    }


    public void setActiveColor(@ColorInt int color) {
        applyColor(color);
        // applyColor changes the paint without redrawing, and invalidate makes the indicator
        // repaint in the new color.
        invalidate();
    }

    public final void applyColor(@ColorInt int color) {
        if (indicatorPaint != null) {
            indicatorPaint.setColor(color);
        }
        // Order matters: ColorStateList uses the first state set that matches, so the selected
        // entry must come before the empty set, which matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                color,
                ContextCompat.getColor(getContext(), R.color.aspect_ratio_text)
        };
        ColorStateList textColorStateList = new ColorStateList(states, colors);
        setTextColor(textColorStateList);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The indicator is drawn only in the selected state; otherwise only the text is drawn.
        if (this.isSelected()) {
            canvas.getClipBounds(clipBounds);
            float horizontalCenter = ((float) (clipBounds.right - clipBounds.left)) / 2;
            float verticalCenter = clipBounds.bottom - clipBounds.top / 2.0F;
            canvas.drawCircle(horizontalCenter, verticalCenter - (1.5f * indicatorSize), indicatorSize / 2.0F, indicatorPaint);
        }
    }

    public final void updateRatioText() {
        // The int casts truncate fractions, so 1.5 and 1 give "1:1"; Locale.US keeps the digits
        // ASCII whatever the device locale.
        setText(String.format(Locale.US, "%d:%d", (int) aspectX, (int) aspectY));
    }
}
