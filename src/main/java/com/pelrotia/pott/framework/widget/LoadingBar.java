/*
 * Draws one bitmap, decoded from a drawable resource, at the top of the view at a horizontal
 * offset held in a public field. The bitmap is decoded once when the view is built and its width
 * is cached. onDraw only reads offsetX, so moving the image means changing that field and
 * redrawing the view.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelrotia.pott.R;

public class LoadingBar extends View {

    public Paint paint;
    public Bitmap bitmap;
    public float offsetX;
    public int bitmapWidth;

    public LoadingBar(Context context) {
        super(context);
        initialize(context);
    }

    public LoadingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Both constructors call this, so the paint, bitmap and width exist before any draw. Setting
     * offsetX to minus the bitmap width puts the image's right edge at x 0, fully left of the
     * view: a 120-pixel-wide bitmap starts at -120.
     */
    public final void initialize(Context context) {
        paint = new Paint();
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cmw_basesdk_loadingbar_iv);
        bitmapWidth = bitmap.getWidth();
        offsetX = -bitmapWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, offsetX, 0, paint);
    }
}
