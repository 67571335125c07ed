/*
 * Draws a fixed 22dp spinner: the loading_progress bitmap is scaled so its width matches the view
 * height and rotated about the view's centre. While rotating is true, each onDraw advances angle
 * by 6 degrees and posts another invalidate, so the animation runs draw after draw until
 * stopRotation clears the flag. If the bitmap has been recycled while rotating, onDraw reloads it
 * through init before drawing.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pelrotia.pott.R;

import app.util.ScreenUtils;

public class RotationLoadingView extends View {
    public PaintFlagsDrawFilter drawFilter;
    public Matrix matrix = new Matrix();
    public Bitmap bitmap;
    public int angle;
    public boolean rotating;
    public Context context;
    public int viewWidth,viewHeight;
    /**
     * clockwise selects the sign of the 6-degree step applied on each frame.
     */
    public boolean clockwise = true;       //默认顺时针旋转

    public RotationLoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RotationLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Drawable drawable = context.getResources().getDrawable(getResID());
        // The cast requires the drawable resource to be a bitmap image.
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        invalidate();
    }

    public void startRotation() {
        rotating = true;
        invalidate();
    }

    public void stopRotation() {
        // The flag is only cleared here. The frame already scheduled draws once more and then
        // stops, leaving the spinner at its current angle.
        rotating = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap.isRecycled() && rotating) {
            init();
        }

        if (!bitmap.isRecycled()) {
            // Both pivot coordinates use the measured height, which is the centre because
            // onMeasure always makes the view square. preScale applies the scale before the
            // rotation.
            matrix.setRotate(angle, getMeasuredHeight()/2, getMeasuredHeight()/2);
            float scale = (float) getMeasuredHeight() / (float) bitmap.getWidth();
            matrix.preScale(scale, scale);
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(bitmap, matrix, null);

            if (rotating) {
                angle = clockwise ? angle + 6 : angle - 6;
                // The angle resets to 0 once its magnitude passes 360. For example, 360 is kept,
                // and the next step to 366 becomes 0.
                angle = Math.abs(angle) > 360 ? 0 : angle;

                // Scheduling the next frame from inside onDraw is what keeps the spinner turning.
                postInvalidate();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The incoming measure spec is ignored: the view is always 22dp by 22dp.
        viewWidth = ScreenUtils.dpToPx(22f);
        viewHeight = ScreenUtils.dpToPx(22f);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    private int getResID() {
        return R.drawable.loading_progress;
    }
}
