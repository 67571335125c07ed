/*
 * Draws the view's image scaled down and shifted downward so that the top-right corner stays free,
 * and paints a badge there when notificationNumber is above zero. The badge is either a small dot
 * (showNum false) or a rounded pill holding the count, and counts of 100 or more show as "99+".
 * The setters store state and post an invalidate. draw rebuilds the cached badgeRect only when it
 * is null or numberChanged is set, and otherwise reuses the old rectangle.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrotia.pott.R;

/**
 * 数字模式下，个位数是一个圆，两位数和三位数是圆角矩形
 * <p>
 * 红点模式下，大小是数字模式的4/7
 */
public class NotificationImage extends AppCompatImageView {
    public boolean showNum = true;
    public Paint paint;
    public int backgroundColor, notificationNumber, textColor;
    public RectF badgeRect;
    /**
     * This default of 20 is replaced in initAttributes by the dp14 dimension. In number mode it is
     * half the badge height and the corner radius.
     */
    public float badgeSize = 20;

    public NotificationImage(Context context) {
        super(context);
        initAttributes(context, null);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public NotificationImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NotificationImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.notButton);
        badgeSize = getResources().getDimensionPixelSize(R.dimen.dp14);
        // Both colours come from the notButton styleable attributes. When the attributes are
        // absent, they fall back to the status-red resource and white.
        backgroundColor = typedArray.getColor(R.styleable.notButton_backgroundColor, getResources().getColor(R.color.F0StatusRed));
        textColor = typedArray.getColor(R.styleable.notButton_textColor, Color.WHITE);

        paint = new Paint();
        paint.setAntiAlias(true);
        typedArray.recycle();
    }

    public boolean numberChanged;

    @Override
    public void draw(Canvas canvas) {
        // b and l are the height and width left once one badgeSize is taken off each.
        float b = getHeight() - badgeSize;
        float l = getWidth() - badgeSize;
        canvas.save();

        // Each axis is scaled by the remaining fraction. For example, a 100×100 view with
        // badgeSize 20 draws its image at 0.8 × 0.8. The translate that follows is given in these
        // scaled units.
        canvas.scale(l / (float) getWidth(), b / (float) getHeight());
        canvas.translate(0, badgeSize);
        super.draw(canvas);
        // The restore undoes the scale, so the badge below is drawn in unscaled view coordinates.
        canvas.restore();
        if (notificationNumber > 0) {
            paint.setColor(backgroundColor);

            float rY = badgeSize;

            if (!showNum) {
                // In dot mode the radius is 4/7 of badgeSize. For example, 20 / 7 * 4 ≈ 11.43.
                rY = badgeSize / 7 * 4;
            }

            if (badgeRect == null || numberChanged) {
                if (!showNum) {
                    // The dot rectangle is 2·rY square, sits rY in from the right edge and rY/2
                    // down from the top, and has corner radius rY, so it draws as a circle.
                    badgeRect = new RectF(getWidth() - rY * 3, rY / 2, getWidth()
                            - rY, rY * 5 / 2);
                } else if (notificationNumber < 10) {
                    // Every number badge is 2·rY tall and flush with the top-right corner. One
                    // digit gives a 2·rY square, which becomes a circle at radius rY. Two digits
                    // give a 3·rY width, and three or more give 4·rY.
                    badgeRect = new RectF(getWidth() - 2 * rY, 0, getWidth(),
                            2 * rY);
                } else if (notificationNumber < 100) {
                    badgeRect = new RectF(getWidth() - 3 * rY, 0, getWidth(),
                            2 * rY);
                } else {
                    badgeRect = new RectF(getWidth() - 4 * rY, 0, getWidth(),
                            2 * rY);
                }
            }

            canvas.drawRoundRect(badgeRect, rY, rY, paint);
            if (showNum) {
                paint.setColor(textColor);
                // The text size is 1.5·rY. With rY 20, that is 30px of text inside a 40px-tall
                // badge.
                paint.setTextSize(3 * rY / 2);
                paint.setTextAlign(Align.CENTER);
                FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // The baseline centres the glyphs vertically by subtracting the mean of the font's
                // top and bottom offsets from the rectangle's midpoint.
                int baseline = (int) ((badgeRect.bottom + badgeRect.top
                        - fontMetrics.bottom - fontMetrics.top) / 2);
                if (notificationNumber < 100) {
                    // Since a number badge touches the right edge, width − badgeRect.width()/2 is
                    // its horizontal centre. The +1 and −2 nudge the text slightly right and up.
                    canvas.drawText(String.valueOf(notificationNumber),
                            getWidth() - badgeRect.width() / 2 + 1, baseline - 2, paint);
                } else {
                    canvas.drawText("99+",
                            getWidth() - badgeRect.width() / 2 + 1, baseline - 2, paint);
                }
            }
        }
    }

    public int getNotificationNumber() {
        return notificationNumber;
    }

    public void setNotificationNumber(int notificationNumber) {
        // numberChanged is set only when the value actually differs, which makes the next draw
        // re-size badgeRect to fit the new digit count.
        if (notificationNumber != this.notificationNumber) {
            numberChanged = true;
        }
        this.notificationNumber = notificationNumber;
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * @param showNum 是否显示具体数字，显示圆点时置为false
     */
    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
        postInvalidate();
    }
}
