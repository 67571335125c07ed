/*
 * Full-width pull indicator, 35dp tall, that draws a hint string centered near its bottom edge
 * with an arrow bitmap to its left. setPullDistance compares the pull against an 85dp threshold
 * and, together with the released flag, sets the state. onDraw then picks one of four hint strings
 * and one of two bitmaps from released and state. In the ROTATE state nothing is drawn.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class ArrowLoadingNextView extends View {

    public Context context;
    public PaintFlagsDrawFilter drawFilter;
    public Bitmap primaryBitmap;
    public Bitmap secondaryBitmap;

    public int width, height;
    public Matrix matrix = new Matrix();
    public PullState state;

    /**
     * Set only by markReleased and never cleared in this class, including by reset; while false a
     * pull can only reach UP, and while true it can only reach DOWN.
     */
    public boolean released;

    public ArrowLoadingNextView(Context context) {
        super(context);
        this.context = context;
        initBitmaps();
    }

    public ArrowLoadingNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBitmaps();
    }

    /**
     * Runs from the constructors and again from onDraw when a bitmap has been recycled, and each
     * run also resets the state to NORMAL.
     */
    public final void initBitmaps() {
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        primaryBitmap = ((BitmapDrawable) context.getResources().getDrawable(getResID())).getBitmap();
        secondaryBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_loading_arrow_down)).getBitmap();
        state = PullState.NORMAL;
        invalidate();
    }

    public void reset() {
        state = PullState.NORMAL;
        setRotation(0);
    }

    public void markReleased(){
        released = true;
        invalidate();
    }

    public void startRotate() {
        state = PullState.ROTATE;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reloads when either bitmap was recycled; drawing is skipped only if both are still
        // recycled after that.
        if (primaryBitmap.isRecycled() || secondaryBitmap.isRecycled()) {
            initBitmaps();
        }

        if (primaryBitmap.isRecycled() && secondaryBitmap.isRecycled()) {
            return;
        }

        canvas.setDrawFilter(drawFilter);
        if (state == PullState.ROTATE) {
            return;
        }

        String text;
        // Released mode shows one string for DOWN and another otherwise; unreleased mode shows one
        // string for UP and another otherwise.
        if (released) {
            if (state== PullState.DOWN) {
                text="\u677e\u624b\u67e5\u770b\u4e0a\u4e00\u4e2a\u5185\u5bb9";
            }else{
                text="\u4e0b\u62c9\u67e5\u770b\u4e0a\u4e00\u4e2a\u5185\u5bb9";
            }
        } else {
            if (state== PullState.UP) {
                text="\u677e\u624b\u67e5\u770b\u76f8\u4f3c\u63a8\u8350";
            }else{
                text="\u4e0a\u62c9\u67e5\u770b\u76f8\u4f3c\u63a8\u8350";
            }
        }
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.arrow_loading_next_paint));
        paint.setTextSize(40);
        paint.setStrokeWidth(3);
        paint.setTextAlign(Paint.Align.LEFT);
        // 获取矩形宽度，并将指示文字居中
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);

        // Example: a 1080px view, 300px-wide text and 3x density give 540 - 150 + 6 = 396.
        float positionX = (getMeasuredWidth() / 2f) - (rect.width() / 2) + ScreenUtils.dpToPx(2);
        float positionY = getMeasuredHeight() - ScreenUtils.dpToPx(5);
        canvas.drawText(text, positionX, positionY, paint);

        String log = "position:y" + positionY + " x;" + positionX;

        matrix.reset();
        float[] matrixValues = new float[2];
        matrix.mapPoints(matrixValues);

        // The arrow sits left of the text by its own width plus 5dp and is raised from the
        // baseline by half its height plus 4dp; both branches use the same offset.
        positionX -= primaryBitmap.getWidth() + ScreenUtils.dpToPx(5);
        if (released){
            positionY -= primaryBitmap.getHeight() / 2 + ScreenUtils.dpToPx(4);
        } else {
            positionY -= primaryBitmap.getHeight() / 2 + ScreenUtils.dpToPx(4);
        }

        matrix.postTranslate(positionX, positionY);


        Bitmap drawBitmap;
        // The secondary bitmap is drawn when released and not DOWN, or when unreleased and UP;
        // otherwise the primary bitmap is drawn.
        if (released){
            drawBitmap = state== PullState.DOWN?primaryBitmap:secondaryBitmap;
        } else {
            drawBitmap = state== PullState.UP?secondaryBitmap:primaryBitmap;
        }
        String log2 = "position: " + positionX;
        canvas.drawBitmap(drawBitmap,matrix, null);
    }

    /**
     * Ignores the measure specs and always takes the screen width by 35dp.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = ScreenUtils.getScreenWidth();
        height = ScreenUtils.dpToPx(35);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            state = PullState.NORMAL;
        }
    }

    private int getResID() {
        return R.mipmap.ic_loading_arrow;
    }

    /**
     * Example at 3x density, where the threshold is 255px: 100 or -100 gives NORMAL; -300 gives UP
     * only if not released; 300 gives DOWN only if released; exactly 255 or -255 changes nothing.
     */
    public void setPullDistance(int distance) {
        String log="distance: " + distance;
        if (Math.abs(distance)<ScreenUtils.dpToPx(85)){
            state= PullState.NORMAL;
            invalidate();
        }
        if (distance<0&&Math.abs(distance)>ScreenUtils.dpToPx(85)&&!released){//上
            state=PullState.UP;
            invalidate();
        }
        if (distance>0&&distance>ScreenUtils.dpToPx(85)&&released){//下
            state=PullState.DOWN;
            invalidate();
        }
    }


    public enum PullState {
        NORMAL, DOWN, UP, ROTATE
    }
}
