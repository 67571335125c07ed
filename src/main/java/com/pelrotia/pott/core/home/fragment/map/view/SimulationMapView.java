/*
 * Draws a simple map preview: one of four marker bitmaps stretched into a banner across the top,
 * then a polyline that starts at the view's centre and passes through the given points, with a
 * guide icon at each vertex. Nothing is drawn until setPath is called with a nonzero level,
 * because onDraw returns while the level is 0 and the bitmap and rectangles are unset.
 */
package com.pelrotia.pott.core.home.fragment.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.chinatelecom.account.sdk.R;

import app.util.ScreenUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SimulationMapView extends View {
    public Paint paint;

    public int level;
    /**
     * Each entry holds an x at index 0 and a y at index 1, both in view pixels; setPath keeps the
     * caller's list as it is passed.
     */
    public List<int[]> pathPoints = new ArrayList<>();
    public Bitmap mapBitmap;
    public Rect srcRect;
    public RectF dstRect;
    public static final int[] MARKER_ICONS = new int[]{
            com.pelrotia.pott.R.drawable.ic_map_round_star_select,
            com.pelrotia.pott.R.drawable.ic_map_round_star_select_temp,
            com.pelrotia.pott.R.drawable.ic_map_round_mountain_select,
            com.pelrotia.pott.R.drawable.ic_map_round_mountain_select_temp
    } ;

    public SimulationMapView(Context context) {
        super(context);
        initPaint();
    }



    public final void initPaint(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(CommonUtils.getColor(R.color.black));
        paint.setStrokeWidth(ScreenUtils.dpToPx(1.5f));
    }

    public SimulationMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SimulationMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public void setPath(int level, List<int[]> path){
        this.pathPoints = path;
        // Math.random() * 4 falls in [0, 4), so the cast picks index 0 to 3 with no overflow; for
        // example, 0.73 gives 2.
        mapBitmap = CommonUtils.decodeBitmapResource(MARKER_ICONS[(int) (Math.random() * 4)]);
        srcRect = new Rect(0, 0, mapBitmap.getWidth(), mapBitmap.getHeight());
        // The banner is the screen width minus 30 dp wide, 70 dp tall for level 1 or below, and
        // 140 dp tall otherwise, placed at the top-left corner.
        dstRect = new RectF(0, 0, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F),
                ScreenUtils.dpToPx(level <= 1 ? 70.0F : 140.0F));
        this.level = level;
        invalidate();
    }



    public SimulationMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(level == 0){
            return;
        }
        String log = "onDraw: " + level + " " + dstRect.toShortString() + "   ---  " + srcRect.toShortString();
        canvas.drawBitmap(mapBitmap, srcRect, dstRect, paint);
        // The path starts from the centre; for example, with centre (200, 300) and points (250,
        // 300) and (250, 400), two segments and three icons are drawn.
        float x = getWidth() / 2F;
        float y = getHeight() / 2F;

        drawPoint(canvas, x, y);
        for (int i = 0; i < pathPoints.size(); i++) {
            int[] point = pathPoints.get(i);
            canvas.drawLine(x, y, point[0], point[1], paint);
            x = point[0];
            y = point[1];
            drawPoint(canvas, x, y);
        }


    }

    public final void drawPoint(Canvas canvas, float x, float y) {
        String log = "drawPoint: " + x + " - " + y + " : " + getWidth() + " - "  + getHeight();
        // The icon bitmap is decoded on every call and drawn offset by half its width and height,
        // so its centre lands on the point.
        Bitmap bitmap = CommonUtils.decodeBitmapResource(com.pelrotia.pott.R.drawable.ic_dag_end_gesture_guide);
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2F, y - bitmap.getHeight() / 2F, paint);
    }
}
