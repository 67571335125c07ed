/*
 * Draws a row of page indicators for a ViewPager, with one ImageView per page: the current page
 * shows the selected bitmap and every other page shows the normal bitmap. The constructor reads
 * styled attributes and uses the given drawables if there are any. Otherwise it generates dots or
 * lines from the colours and sizes, then sizes every cell from those bitmaps. setViewPager
 * registers this view as a page listener and records the page count. The cells are built lazily on
 * the next dispatchDraw, which then applies currentIndex. onMeasure wraps the row of cells unless
 * the measure spec is exact.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.pott.R;

import app.util.ScreenUtils;

/**
 * Viewpager 指示器
 * 支持形状：圆点、直线
 */

public class IndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener{
    /**
     * Set only through setViewPager, which also registers this view as its page-change listener.
     */
    public ViewPager viewPager;
    
    /**
     * Stays 0 until setViewPager runs, and while it is 0 dispatchDraw adds no cells.
     */
    public int pageCount = 0;
    /**
     * Last selected position, already reduced modulo pageCount in loop mode. It is applied when
     * the cells are first built.
     */
    public int currentIndex = 0;
    
    public int itemWidth;
    public int itemHeight;
    /**
     * Horizontal gap in pixels between cells. Each cell gets half of it as a left margin and half
     * as a right margin.
     */
    public int interval;
    
    /**
     * Read only in line mode and 0 otherwise. When the attribute is missing it defaults to 12 raw
     * pixels, not dp.
     */
    public int lineWidth;
    public int lineHeight;
    // 线条模式下生效
    public int strokeWidth;
    /**
     * Dot radius in pixels, so a generated dot bitmap is 2 × radius on each side.
     */
    public int radius;
    
    public int normalColor;
    public int selectedColor;
    public Bitmap normalBitmap;
    public Bitmap selectedBitmap;
    /**
     * When true, pager positions are reduced modulo pageCount, so position 7 with 3 pages selects
     * cell 1.
     */
    public boolean loop;
    public boolean lineMode;
    
    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the one-argument constructor is used, and every read below then
        // returns its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        normalBitmap = drawableToBitmap(ta.getDrawable(R.styleable.IndicatorView_ivNormal));
        selectedBitmap = drawableToBitmap(ta.getDrawable(R.styleable.IndicatorView_ivSelected));

        interval = ta.getDimensionPixelOffset(R.styleable.IndicatorView_ivInterval, ScreenUtils.dpToPx(5));
        normalColor = ta.getColor(R.styleable.IndicatorView_ivNormalColor, Color.GRAY);
        selectedColor = ta.getColor(R.styleable.IndicatorView_ivSelectedColor, Color.RED);
        radius = ta.getInteger(R.styleable.IndicatorView_ivRadius, ScreenUtils.dpToPx(2.5f));
        loop = ta.getBoolean(R.styleable.IndicatorView_ivLoop, false);
        // The line sizes are read only when the line flag is set, because only the generated
        // bitmaps use them.
        lineMode = ta.getBoolean(R.styleable.IndicatorView_ivLine, false);
        if (lineMode) {
            lineWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_ivLineWidth, 12);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.IndicatorView_ivStrokeWidth, 2);
            // Fixed at 1.5 dp and not read from attributes. It is the selected line's thickness
            // and offsets the normal line.
            lineHeight = ScreenUtils.dpToPx(1.5f);
        }
        
        ta.recycle();
        
        // The fallbacks must come after the attribute reads, because the create methods read
        // lineMode, the colours, the radius and the line sizes from the fields.
        if (normalBitmap == null) {
            normalBitmap = createNormalBitmap(normalColor);
        }
        if (selectedBitmap == null) {
            selectedBitmap = createSelectedBitmap(selectedColor);
        }
        
        // Each cell takes the larger width and the larger height of the two bitmaps. For example,
        // radius 5 px gives 10 × 10 cells.
        itemWidth = Math.max(selectedBitmap.getWidth(), normalBitmap.getWidth());
        itemHeight = Math.max(selectedBitmap.getHeight(), normalBitmap.getHeight());
    }

    /**
     * In line mode it returns a bitmap lineWidth wide and 10 px high, with a line of strokeWidth
     * drawn at y = (lineHeight - strokeWidth) / 2 in integer pixels. For example, lineHeight 3 and
     * strokeWidth 2 put the line at y = 0. In dot mode it returns a filled circle 2 × radius
     * across.
     */
    public final Bitmap createNormalBitmap(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        Bitmap bitmap;
        if (lineMode) {
            bitmap = Bitmap.createBitmap(lineWidth, 10, Bitmap.Config.ARGB_8888);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.FILL);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawLine(0, (lineHeight - strokeWidth) / 2, lineWidth, (lineHeight - strokeWidth) / 2, paint);
        } else {
            bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawCircle(radius, radius, radius, paint);
        }
        return bitmap;
    }

    /**
     * It matches the normal bitmap's size so cells do not change size on selection. In line mode
     * the stroke is lineHeight thick and is drawn along y = 0.
     */
    public final Bitmap createSelectedBitmap(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        Bitmap bitmap;
        if (lineMode) {
            bitmap = Bitmap.createBitmap(lineWidth, 10, Bitmap.Config.ARGB_8888);
            paint.setStrokeWidth(lineHeight);
            paint.setStyle(Paint.Style.FILL);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawLine(0, 0, lineWidth, 0, paint);
        } else {
            bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawCircle(radius, radius, radius, paint);
        }
        return bitmap;
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Any other drawable is drawn once into a
     * new bitmap of its intrinsic size. Null passes through so the constructor can detect a
     * missing attribute.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Cells are built only once: on the first draw that finds no children while pageCount is
        // positive.
        if (getChildCount() < pageCount && getChildCount() == 0) {
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(getContext());
                // The MATCH_PARENT values are replaced at once by the fixed cell size.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.width = itemWidth;
                params.height = itemHeight;
                // Neighbouring cells end up one interval apart, and the row has half an interval
                // at each outer edge.
                params.leftMargin = params.rightMargin = interval / 2;
                imageView.setImageBitmap(normalBitmap);
                imageView.setLayoutParams(params);
                addView(imageView);
            }
            // onPageSelected may have run before the cells existed, so the stored index is applied
            // here.
            setIndicatorState(currentIndex);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures the children first, and then its measured size is overwritten
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        
        int finalWidth;
        int finalHeight;
        
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            finalWidth = measureWidth;
        } else {
            // Width is the sum of cells and margins. For example, 10 px cells, a 10 px interval
            // and 3 pages give (10 + 10) × 3 = 60 px.
            finalWidth = (itemWidth + interval) * pageCount;
        }
        
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            finalHeight = measureHeight;
        } else {
            // The row is exactly one cell high.
            finalHeight = itemHeight;
        }
        
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * A null pager is ignored. The page count is read once here, so later adapter changes do not
     * update it.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter.");
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        this.pageCount = viewPager.getAdapter().getCount();
        // Requests a redraw so dispatchDraw can build the cells for the new page count.
        invalidate();
    }
    
    public interface PageChangeListener {
        
    }

    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        if (loop) {
            position = position % pageCount;
        }
        // Stored as well as applied so the index survives until the cells are created.
        currentIndex = position;
        setIndicatorState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    /**
     * Marks only the cell at index as selected. An index outside the child range leaves every cell
     * normal.
     */
    public void setIndicatorState(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == index) {
                ((ImageView) getChildAt(i)).setImageBitmap(selectedBitmap);
            } else {
                ((ImageView) getChildAt(i)).setImageBitmap(normalBitmap);
            }
        }
    }

    public void setmInterval(int mInterval) {
        this.interval = mInterval;
    }
    
    public int getmInterval() {
        return interval;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * Regenerates both bitmaps from the colours, which replaces any drawables given through
     * attributes. Only itemWidth is recomputed and itemHeight is kept.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        normalBitmap = createNormalBitmap(normalColor);
        selectedBitmap = createSelectedBitmap(selectedColor);
        itemWidth = Math.max(selectedBitmap.getWidth(), normalBitmap.getWidth());
        invalidate();
    }

}
