/*
 * Draws a circle filled with either a flat paint or a horizontal multicolour gradient. A
 * transparent disc is cleared from its centre so that only a ring remains. setBounds derives the
 * centre, the diameter, a circular clip path, a fill rect five diameters wide and the gradient
 * shader. setScale and setFillAlpha adjust how wide the ring looks and which fill is used. draw
 * clips to the circle, paints the fill shifted by translateX, and then clears the centre.
 */
package app.filter.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.recorduisdk.R;

public class ShaderCircleDrawable extends Drawable {

    /**
     * With null positions the six stops are spaced evenly, one diameter apart, across a gradient
     * five diameters long.
     */
    public static final int[] GRADIENT_COLORS =
            {0xFFFFBF00, 0xFFE2305C, 0xFF00AEFF, 0xFF9E1DFF, 0xFFFFBF00, 0xFFE2305C};

    /**
     * fill color paint
     */
    public Paint fillPaint;

    /**
     * circle ring width and current(animation) ring width
     */
    public int ringWidth, currentRingWidth;

    /**
     * scale multiplies the ring width in draw; alphaScale multiplies the radius of the cleared
     * centre.
     */
    public float scale, alphaScale;

    /**
     * center of this drawable and circle diameter
     */
    public int centerX, centerY, diameter;

    /**
     * center clip to create ring shape
     */
    public Paint clearPaint;

    /**
     * content clip area (path)
     */
    public Path clipPath;


    /**
     * Stays null until setBounds creates it, so setFillAlpha cannot apply a gradient before bounds
     * are set.
     */
    public Shader shader;
    public float translateX;
    public int gradientWidth;

    public Rect clipRect;

    /**
     * ShaderCircleDrawable constructor
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes  defStyleRes
     */
    public ShaderCircleDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ringWidth = 20;
        currentRingWidth = ringWidth;
        scale = 1.0f;
        alphaScale = 1.0f;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(0);
        // SRC mode with colour 0 writes transparent pixels instead of blending, which cuts the
        // hole that turns the disc into a ring.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        clipRect = new Rect();
        clipPath = new Path();

        if (context != null && attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.ShaderCircleDrawable, defStyleAttr, defStyleRes);

            TypedArray style = null;
            int res = array.getResourceId(R.styleable.ShaderCircleDrawable_scd_style, -1);
            if (res != -1) {
                style = theme.obtainStyledAttributes(res, R.styleable.ShaderCircleDrawable);
            }

            // Style values are read first so that a width given directly in the attributes
            // replaces them.
            if (style != null) {
                ringWidth = style.getDimensionPixelOffset(R.styleable.ShaderCircleDrawable_scd_ring_width, ringWidth);
                style.recycle();
            }

            ringWidth = array.getDimensionPixelOffset(R.styleable.ShaderCircleDrawable_scd_ring_width, ringWidth);

            array.recycle();

            currentRingWidth = ringWidth;
        }
    }

    /**
     * set scale for this drawable (scale anim)
     *
     * @param scale scale
     */
    public void setScale(float scale) {
        this.scale = scale;
        currentRingWidth = ringWidth;

        invalidateSelf();
    }

    /**
     * set fill color alpha with animation
     *
     * @param alpha alpha (0 - 1)
     */
    public void setFillAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Below 0.6 the fill is fully opaque with no shader; from 0.6 up, the gradient is used
        // with proportional alpha, so 0.8 gives alpha 204.
        if (alpha < 0.6f) {
            fillPaint.setAlpha(255);
            fillPaint.setShader(null);
        } else {
            fillPaint.setAlpha((int) (255 * alpha));
            fillPaint.setShader(shader);
        }

        // Maps alpha 0–1 onto 0.96–1.0; for example, 0.5 gives 0.98, which shrinks the cleared
        // centre slightly.
        alphaScale = 0.04f * alpha + 0.96f;
        currentRingWidth = ringWidth;

        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        //draw fill color
        canvas.save();
        // The clip keeps both the wide fill rect and the cleared circle inside the circle's
        // outline.
        canvas.clipPath(clipPath);

        canvas.save();
        // Shifting the rect by translateX changes which part of the gradient shows through the
        // circular clip.
        canvas.translate(translateX, 0);
        canvas.drawRect(clipRect, fillPaint);
        canvas.restore();

        //draw clear color
        float clearRadius = ((diameter >> 1) - currentRingWidth * scale) * alphaScale;
        // With diameter 100, ring width 20 and both scales at 1, the radius is (50 - 20) = 30,
        // leaving a 20-pixel ring; at alphaScale 0.96 it becomes 28.8.
        canvas.drawCircle(centerX, centerY, clearRadius, clearPaint);

        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Rect bounds = getBounds();
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        diameter = Math.min(bounds.width(), bounds.height());

        // Spans five diameters to the right of left, and exactly one diameter vertically, centred
        // on the bounds.
        clipRect.set(left, centerY - (diameter >> 1), diameter * (GRADIENT_COLORS.length - 1) + left,
                centerY - (diameter >> 1) + diameter);
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, diameter >> 1, Path.Direction.CW);

        // The shader's x range is five diameters starting at 0, the same width as clipRect.
        shader = new LinearGradient(0, 0, diameter * (GRADIENT_COLORS.length - 1), 0,
                GRADIENT_COLORS, null, Shader.TileMode.CLAMP);
        // One diameter shorter than the gradient; with diameter 100 this is 400.
        gradientWidth = diameter * (GRADIENT_COLORS.length - 2);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
