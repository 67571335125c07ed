/*
 * Draws up to four border lines on a host view's canvas. A view calls init once with its
 * attributes, which reads colors, flags and margins and builds the paint. It then calls drawLines
 * with itself and its canvas. drawLines uses the paint, so init must come first.
 */
package app.filter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mm.recorduisdk.R;

public class DrawLineWidget {

  /**
   * -1 marks the color as unset; init then loads R.color.C03 when attributes are given.
   */
  public int lineColor = -1;
  public int lineWidth;

  public boolean drawTopLine = false;

  public boolean drawBottomLine = true;

  public boolean drawLeftLine = false;

  public boolean drawRightLine = false;

  /** 画笔 */
  public Paint paint = null;

  /** 线条缩进值 */
  public int leftMargin = -1;

  public int topMargin = -1;
  public int rightMargin = -1;
  public int bottomMargin = -1;

  /** 初始化色值/画笔 */
  public void init(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawLineWidget);
      this.lineColor = ta.getColor(R.styleable.DrawLineWidget_dlw_lineColor, -1);
      // Read with getInt, so the width is a raw pixel count rather than a dimension; -1 leaves the
      // paint's default stroke width.
      this.lineWidth = ta.getInt(R.styleable.DrawLineWidget_dlw_lineWidth, -1);
      drawTopLine = ta.getBoolean(R.styleable.DrawLineWidget_drawTopLine, drawTopLine);
      drawBottomLine = ta.getBoolean(R.styleable.DrawLineWidget_drawBottomLine, drawBottomLine);
      drawLeftLine = ta.getBoolean(R.styleable.DrawLineWidget_drawLeftLine, drawLeftLine);
      drawRightLine = ta.getBoolean(R.styleable.DrawLineWidget_drawRightLine, drawRightLine);
      leftMargin = ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineLeftMargin, leftMargin);
      topMargin = ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineTopMargin, topMargin);
      rightMargin =
          ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineRightMargin, rightMargin);
      bottomMargin =
          ta.getDimensionPixelSize(R.styleable.DrawLineWidget_lineBottomMargin, bottomMargin);
      if (this.lineColor == -1) {
        this.lineColor = context.getResources().getColor(R.color.C03);
      }
      ta.recycle();
    }

    paint = new Paint();
    if (lineWidth > 0) {
      paint.setStrokeWidth(lineWidth);
    }
    paint.setAntiAlias(true);
    paint.setColor(lineColor);
    paint.setStyle(Paint.Style.FILL);
  }

  /**
   * 画分割线（上下左右4条）
   *
   * @param canvas 画布
   */
  public void drawLines(View view, Canvas canvas) {
    // With all four flags off, the canvas is left untouched.
    if (!drawTopLine && !drawBottomLine && !drawLeftLine && !drawRightLine) {
      return;
    }

    canvas.save();
    int totalWidth = view.getWidth();
    int totalHeight = view.getHeight();
    // A negative margin means no inset on that side.
    int startX = leftMargin >= 0 ? leftMargin : 0;
    int startY = topMargin >= 0 ? topMargin : 0;
    // Right and bottom margins count from the far edge, e.g. a 100 px wide view with rightMargin
    // 10 ends horizontal lines at x = 90.
    int endX = rightMargin >= 0 ? totalWidth - rightMargin : totalWidth;
    int endY = bottomMargin >= 0 ? totalHeight - bottomMargin : totalHeight;

    if (drawTopLine) {
      // Edge lines sit one pixel inside the view's border.
      canvas.drawLine(startX, 1, endX, 1, paint);
    }
    if (drawBottomLine) {
      canvas.drawLine(startX, totalHeight - 1, endX, totalHeight - 1, paint);
    }
    if (drawLeftLine) {
      canvas.drawLine(1, startY, 1, endY, paint);
    }
    if (drawRightLine) {
      canvas.drawLine(totalWidth - 1, startY, totalWidth - 1, endY, paint);
    }

    canvas.restore();
  }
}
