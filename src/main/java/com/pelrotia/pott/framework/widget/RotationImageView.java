/*
 * Fills the view with a BitmapDrawable's bitmap, scaled to cover the canvas and centred, so the
 * longer side is cropped evenly. The bitmap is painted through a BitmapShader whose matrix carries
 * the scale and offset, into a rectangle inset 1px on each side. Any other drawable type draws
 * nothing, because super.onDraw is not called.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RotationImageView extends AppCompatImageView {
    public RotationImageView(Context context) {
        super(context);
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable) {
            // A new Paint, shader and matrix are built on every draw.
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            BitmapDrawable drawable = ((BitmapDrawable) getDrawable());
            Bitmap bitmap = drawable.getBitmap();
            // CLAMP repeats the edge pixels in the 1px band where the shader runs past the scaled
            // bitmap.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The aspect ratios are compared by cross-multiplying in long arithmetic, which avoids
            // both division and int overflow. A bitmap that is relatively wider than the canvas is
            // fitted to the canvas height.
            if ((long) bitmap.getWidth() * canvas.getHeight() > (long) bitmap.getHeight() * canvas.getWidth()) {
                // 宽图按画布高度缩放，水平居中
                float scale = (float) canvas.getHeight() / (float) bitmap.getHeight();
                matrix.setScale(scale, scale);
                float dx;
                int bitmapWidth = bitmap.getWidth();
                int canvasWidth = canvas.getWidth();
                // dx is negative for wide bitmaps, cropping equally from both sides. For example,
                // a 100×100 canvas with a 200×100 bitmap gives scale 1 and dx −50.
                dx = (canvasWidth - bitmapWidth * scale) * 0.5f;
                matrix.postTranslate(dx, 0);
            } else {
                // 其余按画布宽度缩放，垂直居中
                float scale = (float) canvas.getWidth() / (float) bitmap.getWidth();
                matrix.setScale(scale, scale);
                float dy;
                int bitmapHeight = bitmap.getHeight();
                int canvasHeight = canvas.getHeight();
                // For example, a 100×100 canvas with a 100×300 bitmap gives scale 1 and dy −100,
                // which keeps the middle third.
                dy = (canvasHeight - bitmapHeight * scale) * 0.5f;
                matrix.postTranslate(0, dy);
            }
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
            // After the translate, the rectangle is inset 1px on every side. The shader follows
            // the canvas transform, so the image moves 1px right and down with it.
            canvas.translate(1, 1);
            canvas.drawRect(0, 0, canvas.getWidth() - 2, canvas.getHeight() - 2, paint);
        }
    }
}
