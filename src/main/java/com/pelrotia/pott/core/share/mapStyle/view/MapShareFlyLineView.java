/*
 * Draws curved connector lines between pairs of points on top of the map card. Callers pass a list
 * of point pairs to setFlyLines, which triggers a redraw. onDraw shifts both ends of each pair by
 * a fixed padding and builds a bent quadratic path for the pair. It strokes that path twice, so a
 * wider border paint sits under a thinner line paint.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.chinatelecom.account.sdk.R;

import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MapShareFlyLineView extends View {

    /**
     * Start and end points in this view's coordinates, before the padding shift; an empty or null
     * list draws nothing.
     */
    public List<Pair<Point,Point>> flyLines = new ArrayList<>();
    /**
     * 15dp converted to pixels; it is added to both x and y of every endpoint.
     */
    public int padding = ScreenUtils.dpToPx(15.0F);

    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint;

    /**
     * Keeps the caller's list itself and asks for a redraw, so later edits to that list show only
     * after the next invalidate.
     */
    public void setFlyLines(List<Pair<Point, Point>> flyLines) {
        this.flyLines = flyLines;
        invalidate();
    }

    public MapShareFlyLineView(Context context) {
        this(context,null);
    }

    public MapShareFlyLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MapShareFlyLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The line stroke is 4px and the border under it is 6px, so the border shows as a 1px rim
        // along each side of the line.
        linePaint.setColor(CommonUtils.getColor(R.color.green_line));
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.STROKE);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(CommonUtils.getColor(R.color.black));
        borderPaint.setStrokeWidth(6);
        borderPaint.setStyle(Paint.Style.STROKE);

    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (CommonUtils.isEmptyList(flyLines)) {
            return;
        }

        for (Pair<Point, Point> pair : flyLines) {
            Point p1 = pair.first;
            Point p2 = pair.second;
            // Both paths come from the same shifted points and the same 15 degree lean, so the
            // border and the line follow an identical curve.
            Path linePath = createArcPath(offsetPoint(p1,padding),offsetPoint(p2,padding),15);
            Path borderPath = createArcPath(offsetPoint(p1,padding),offsetPoint(p2,padding),15);
            // Drawing the border first keeps it under the line.
            canvas.drawPath(borderPath,borderPaint);
            canvas.drawPath(linePath,linePaint);
        }

    }

    public final Point offsetPoint(Point point,int padding) {
        return new Point(point.x+padding,point.y+padding);
    }

    // Quadratic curve from p1 to p2 whose control point leans off the chord by the given angle
    @NonNull
    public final Path createArcPath(Point p1, Point p2, int angle) {
        // a and b are the horizontal and vertical gaps between the points. c is the side of an
        // isosceles triangle whose base is the chord and whose base angles equal the given angle;
        // the triangle's apex becomes the control point.
        double a,b,c;
        a=Math.abs(p1.x - p2.x);
        b=Math.abs(p1.y - p2.y);
        c=Math.sqrt(a*a + b*b) / 2 / Math.cos(Math.toRadians(angle));

        // Adds the lean to the chord's slope above horizontal, giving the direction from an
        // endpoint to the control point.
        double radian1=Math.toRadians(angle)+Math.acos(a/Math.sqrt(a*a + b*b));

        double offSetX=c*Math.cos(radian1);
        double offSetY=c*Math.sin(radian1);
        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        // Level or downward chords measure the control point back from p2, and upward chords
        // measure it forward from p1. Example: p1 (0,0), p2 (100,0) and angle 15 give c of about
        // 51.76 and radian1 of 15 degrees. The offsets are then 50 and about 13.40, so the control
        // point is (50, -13.40) and the curve bows upward on screen.
        if (p2.y >= p1.y) {
            path.quadTo((float)(p2.x - offSetX), (float)(p2.y - offSetY), p2.x, p2.y);
        }else {
            path.quadTo((float)(p1.x + offSetX), (float)( - offSetY + p1.y), p2.x, p2.y);
        }
        return path;
    }

}
