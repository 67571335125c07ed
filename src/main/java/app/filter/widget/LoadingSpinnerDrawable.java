/*
 * Draws one arc that grows, shrinks and turns, driven by a repeating two-second ValueAnimator. Its
 * update listener turns each animated fraction into the arc's offsets and a canvas rotation, then
 * invalidates. draw only reads those fields and draws inside arcBounds, which setBounds keeps as a
 * centered square inset by the stroke width. Nothing here starts the animator; until it runs, the
 * fields are zero and the arc is empty.
 */
package app.filter.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.core.view.animation.PathInterpolatorCompat;

/** Indeterminate rotating arc drawn with the given color and stroke width. */
public class LoadingSpinnerDrawable extends Drawable {

  public static final Interpolator fastOutSlowIn;
  public static final Interpolator linearOutSlowIn;

  static {
    Path fastOutSlowPath = new Path();
    fastOutSlowPath.lineTo(0.5f, 0f);
    fastOutSlowPath.cubicTo(0.7f, 0f, 0.6f, 1f, 1f, 1f);
    fastOutSlowIn = PathInterpolatorCompat.create(fastOutSlowPath);

    Path linearOutSlowPath = new Path();
    linearOutSlowPath.cubicTo(0.2f, 0f, 0.1f, 1f, 0.5f, 1f);
    linearOutSlowPath.lineTo(1f, 1f);
    linearOutSlowIn = PathInterpolatorCompat.create(linearOutSlowPath);
  }

  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public RectF arcBounds = new RectF();

  public int rotationIndex = 0;
  public float startFraction;
  public float sweepStart;
  public float rotation;
  public float sweepEnd;

  public ValueAnimator animator;
  public long duration = 2000;

  public LoadingSpinnerDrawable(@ColorInt int color, float thickness) {
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.SQUARE);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setColor(color);
    paint.setStrokeWidth(thickness);

    animator = new ValueAnimator();
    animator.setFloatValues(0f, 0.25f);
    animator.setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator valueAnimator) {
            startFraction = valueAnimator.getAnimatedFraction();

            float input = valueAnimator.getAnimatedFraction();
            sweepStart = fastOutSlowIn.getInterpolation(input) * 0.75f;
            // These are the tail and head of the arc. In the first half the head moves out while
            // the tail holds, and in the second half the tail catches up. At fraction 0.5,
            // sweepStart is 0 and sweepEnd is 0.75, a 270 degree arc; at 0 and 1 they match and
            // the sweep is 0.
            sweepEnd = linearOutSlowIn.getInterpolation(input) * 0.75f;

            // Each repeat starts 144 degrees further on
            rotation = rotationIndex * 144 + startFraction * 567f;
            // Example: rotationIndex 2 at fraction 0.5 gives 288 + 283.5 = 571.5, reduced to 211.5
            // degrees.
            rotation %= 360f;

            invalidateSelf();
          }
        });
    animator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationRepeat(Animator animation) {
            // Five repeats add 5 × 144 = 720 degrees, a whole number of turns, so the index wraps
            // at 5.
            rotationIndex = (rotationIndex + 1) % 5;
          }
        });
  }

  public final void updateArcBounds(int left, int top, int right, int bottom) {
    int width = right - left;
    int height = bottom - top;
    int wh = Math.min(width, height);
    int left2 = (width - wh) / 2;
    int top2 = (height - wh) / 2;
    float arcBorderWidth = paint.getStrokeWidth();
    // Example: bounds 100 × 60 with stroke 4 give a 60 px square at x offset 20, inset to 24, 4,
    // 76, 56; offsets are measured from 0, not from left and top.
    arcBounds.set(
        left2 + arcBorderWidth, top2 + arcBorderWidth, left2 + wh - arcBorderWidth, wh + top2 - arcBorderWidth);
  }

  @Override
  public void draw(Canvas canvas) {
    final int saveCnt = canvas.save();
    canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());

    // The start angle is measured from the top and moves a full turn per cycle, plus the tail
    // offset.
    float arcStartAngle = (startFraction + sweepStart) * 360f + -90f;
    float arcSweepAngle = (sweepEnd - sweepStart) * 360f;
    canvas.drawArc(arcBounds, arcStartAngle, arcSweepAngle, false, paint);

    canvas.restoreToCount(saveCnt);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setBounds(Rect bounds) {
    updateArcBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    super.setBounds(bounds);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    updateArcBounds(left, top, right, bottom);
    super.setBounds(left, top, right, bottom);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
