/*
 * Small 20 by 35dp pull indicator. In NORMAL, UP and DOWN it draws an arrow bitmap centered
 * horizontally at the top and flips it by animating the view's rotation. In ROTATE it spins a
 * loading bitmap, scaled to the view width, by redrawing itself every frame. setPullDistance
 * drives the flips against a 65dp threshold, and startRotate begins the spin.
 */
package com.pelrotia.pott.framework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class ArrowLoadingView extends View {

    public Context context;
    public PaintFlagsDrawFilter drawFilter;
    public Bitmap rotateBitmap;
    public Bitmap arrowBitmap;

    public int width, height;
    public Matrix matrix = new Matrix();
    public enum ArrowLoadingState{NORMAL,DOWN,UP,ROTATE};
    public ArrowLoadingState state;
    /**
     * Mapped through an identity matrix, so it stays at (0, 0) and the arrow is drawn at the top
     * edge.
     */
    public float[] point;
    /**
     * Spin angle in degrees; its magnitude advances each frame and clockwise sets the sign.
     */
    public int rotation;
    public boolean clockwise = true;

    public ArrowLoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ArrowLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        arrowBitmap = ((BitmapDrawable) context.getResources().getDrawable(getResID())).getBitmap();
        rotateBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.load)).getBitmap();
        state = ArrowLoadingState.NORMAL;
        point = new float[2];
        invalidate();
    }

    /**
     * Clears the view rotation left by the flip animators.
     */
    public void reset() {
        state = ArrowLoadingState.NORMAL;
        setRotation(0);
    }

    public void startRotate() {
        state = ArrowLoadingState.ROTATE;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arrowBitmap.isRecycled() || rotateBitmap.isRecycled()) {
            init();
        }

        if (arrowBitmap.isRecycled() && rotateBitmap.isRecycled()) {
            return;
        }

        canvas.setDrawFilter(drawFilter);
        if (state == ArrowLoadingState.ROTATE) {
            // Pivots on (width/2, width/2), the center of a square as wide as the view, which
            // matches the bitmap scaled to that width; for example, a 60px view and a 120px bitmap
            // give a scale of 0.5.
            matrix.setRotate(rotation, getMeasuredWidth() / 2, getMeasuredWidth() / 2);
            float scale = (float) getMeasuredWidth() / rotateBitmap.getWidth();
            matrix.preScale(scale, scale);
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(rotateBitmap, matrix, null);
            // Steps 6 degrees per frame: 354 becomes 360, since 360 is not above 360, and the next
            // step wraps to 0.
            rotation = Math.abs(rotation) + 6 > 360 ? 0 : Math.abs(rotation) + 6;
            rotation = clockwise ? rotation : -rotation;
            // Requesting another draw keeps the spin running until the state leaves ROTATE.
            invalidate();
        } else {
            matrix.reset();
            matrix.mapPoints(point);
            // Example: a 60px view and a 30px arrow put the arrow at x = 15.
            matrix.postTranslate((getMeasuredWidth()) / 2 - arrowBitmap.getWidth() / 2, point[1]);
            canvas.drawBitmap(arrowBitmap, matrix, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = ScreenUtils.dpToPx(20);
        height = ScreenUtils.dpToPx(35);
        setMeasuredDimension(width, height);
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            state = ArrowLoadingState.NORMAL;
        }
    }

    private int getResID() {
        return R.mipmap.ic_arrow_loading;
    }

    /**
     * Example at 3x density, where the threshold is 195px: 0 resets to NORMAL; 200 from NORMAL or
     * DOWN sets UP and turns the arrow to -180 degrees over 100 ms; 150 from UP sets DOWN and
     * turns it back to 0; exactly 195 or any negative value changes nothing.
     */
    public void setPullDistance(int distance) {
        if (distance==0){
            state=ArrowLoadingState.NORMAL;
        }

        if (distance>ScreenUtils.dpToPx(65)){
            if (state==ArrowLoadingState.NORMAL||state==ArrowLoadingState.DOWN){
                state=ArrowLoadingState.UP;
                setPivotX(getMeasuredWidth()/2);
                setPivotY(arrowBitmap.getHeight()/2);
                final ValueAnimator animator = ValueAnimator.ofInt(0,-180);
                animator.setDuration(100);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setRotation((Integer)animation.getAnimatedValue());
                    }
                });
                animator.start();
            }
        }

        if (distance>0&&distance<ScreenUtils.dpToPx(65)){
            if (state==ArrowLoadingState.UP){
                state=ArrowLoadingState.DOWN;
                setPivotY(getMeasuredHeight()/2);
                setPivotY(arrowBitmap.getHeight()/2);
                final ValueAnimator animator = ValueAnimator.ofInt(-180,0);
                animator.setDuration(100);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setRotation((Integer)animation.getAnimatedValue());
                    }
                });
                animator.start();
            }
        }

    }
}
