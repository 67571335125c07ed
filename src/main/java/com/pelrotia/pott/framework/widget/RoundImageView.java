/*
 * Clips an image view's drawing to a rounded rectangle that covers its full bounds, so the picture
 * gets rounded corners. The corner radius starts at 2 dp converted to pixels and can be changed
 * with setRadius.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.ScreenUtils;

public class RoundImageView extends AppCompatImageView {

    public int radius = ScreenUtils.dpToPx(2.0F);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius){
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path= new Path();
        // The same radius is used for x and y, so each corner is a circular arc; a radius of 0
        // gives a plain rectangular clip.
        path.addRoundRect(new RectF(0,0,this.getWidth(),this.getHeight()),radius,radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image the parent draws is cut to the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
