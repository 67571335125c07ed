/*
 * Text view that paints a rounded badge at its top right corner when notificationNumber is above
 * zero. draw lets the text view paint first, then fills the badge in backgroundColor and, if
 * showNum is set, centers the count in textColor, writing 99+ from 100 up. The badge rectangle is
 * cached and rebuilt only when none exists yet or sizeDirty has been set by a setter; its width
 * grows with the number of digits.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrotia.pott.R;

public class NotificationButton extends AppCompatTextView {
    public RectF badgeRect;
    public Paint paint;
    public int notificationNumber;
    /**
     * Badge radius in pixels; 20 is kept only by the one-argument constructor, the others read
     * attribute 1 with badge_view_size as default.
     */
    public float radius = 20f;
    public int backgroundColor;
    public int textColor;
    public boolean sizeDirty;
    public boolean showNum = true;

    public NotificationButton(Context context) {
        super(context);
        // Without attributes the colors are set directly to the red resource and white, the same
        // values initAttributes uses as defaults.
        backgroundColor = getResources().getColor(R.color.red);
        textColor = Color.WHITE;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public NotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NotificationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.notButton);
        radius = arr.getDimension(1, getResources().getDimensionPixelSize(R.dimen.badge_view_size));
        backgroundColor = arr.getColor(0, getResources().getColor(R.color.red));
        textColor = arr.getColor(2, Color.WHITE);
        paint = new Paint();
        paint.setAntiAlias(true);
        arr.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // 画自己
        canvas.save();
        super.draw(canvas);
        canvas.restore();
        // A count of zero or below draws no badge.
        if (notificationNumber > 0) {
            paint.setColor(backgroundColor);
            // Without a number the badge is a smaller dot
            float badgeRadius = showNum ? radius : radius / 2;
            // reset
            if (badgeRect == null || sizeDirty) {
                // The badge is two radii wide for a dot or one digit, three for two digits and
                // four for three or more, always two radii high and flush right: with radius 20
                // that is 40, 60 or 80 pixels by 40.
                if (!showNum) {
                    badgeRect = new RectF(getWidth() - badgeRadius * 2, 0, getWidth(), badgeRadius * 2);
                } else {
                    if (notificationNumber < 10) {
                        badgeRect = new RectF(getWidth() - badgeRadius * 2, 0, getWidth(), badgeRadius * 2);
                    } else if (notificationNumber < 100) {
                        badgeRect = new RectF(getWidth() - badgeRadius * 3, 0, getWidth(), badgeRadius * 2);
                    } else {
                        badgeRect = new RectF(getWidth() - badgeRadius * 4, 0, getWidth(), badgeRadius * 2);
                    }
                }
            }
            // A corner radius equal to badgeRadius on a rectangle two radii high makes a circle or
            // a pill with round ends.
            canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, paint);
            if (showNum) {
                paint.setColor(textColor);
                // Text size is 1.5 radii, 30 pixels for radius 20. The baseline y centers the
                // font's top-to-bottom box in the badge, then moves 2 pixels up; x is the badge
                // center, since the badge is flush right, moved 1 pixel right.
                paint.setTextSize(3f * badgeRadius / 2);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
                int y = (int) ((badgeRect.bottom + badgeRect.top - fmi.bottom - fmi.top) / 2);
                if (notificationNumber < 100) {
                    canvas.drawText(String.valueOf(notificationNumber),
                            getWidth() - badgeRect.width() / 2 + 1, y - 2, paint);
                } else {
                    canvas.drawText("99+", getWidth() - badgeRect.width() / 2 + 1, y - 2, paint);
                }
            }
        }
    }

    /**
     * The badge width depends on the digit count, so only a changed value marks the cached
     * rectangle for rebuild; an equal value just redraws.
     */
    public void setNotificationNumber(int num) {
        if (num != notificationNumber) {
            sizeDirty = true;
        }
        notificationNumber = num;
        invalidate();
    }

    /**
     * Switching between dot and number changes the badge size, so the rectangle is always marked
     * for rebuild.
     */
    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
        sizeDirty = true;
        invalidate();
    }
}
