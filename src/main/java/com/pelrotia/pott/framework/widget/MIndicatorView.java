/*
 * Shows a row of page indicators, one ImageView per page, that follows a ViewPager. The
 * constructor reads styled attributes and, where no drawable is given, paints a dot or strip
 * bitmap in the normal and selected colors; each cell is sized to the larger of the two bitmaps.
 * setViewPager registers this view as page listener, takes count from the adapter and invalidates,
 * so dispatchDraw then creates the children and marks the selected one. Each page selection swaps
 * the two bitmaps across the children.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.pott.R;

/**
 * Indicator view
 */
public class MIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {
    
    /**
     * Page indicator count.
     */
    public int count = 0;
    
    /**
     * Spacing between indicators.(Unit:pixel)
     */
    public int spacing;
    
    /**
     * The width and height of indicator.(Unit:pixel)
     */
    public int itemWidth, itemHeight;
    
    /**
     * The width and height of strip.(Unit:pixel)
     */
    public int stripWidth, stripHeight;
    
    /**
     * The radius of indicator.
     */
    public int radius;
    
    /**
     * The index of selected indicator.
     */
    public int selectedIndex = 0;
    
    /**
     * The color of normal state.
     */
    public int normalColor;
    
    /**
     * The color of selected state.
     */
    public int selectedColor;
    
    /**
     * The bitmap of normal state.
     */
    public Bitmap normalBitmap;
    
    /**
     * The bitmap of selected state.
     */
    public Bitmap selectedBitmap;
    
    /**
     * Whether the indicator is a strip.
     */
    public boolean strip;
    
    /**
     * Associated with viewpager which will support loop scroll.
     */
    public boolean loop;
    
    /**
     * The viewPager associated with indicator view.
     */
    public ViewPager viewPager;
    
    public MIndicatorView(Context context) {
        this(context, null);
    }
    
    public MIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public MIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Attributes are read by index into the IndicatorView styleable: 8 and 9 drawables, 2
        // spacing, 0 and 1 colors, 3 radius, 4 loop, 5 strip, 7 and 6 strip width and height.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        
        normalBitmap = drawableToBitmap(a.getDrawable(8));
        selectedBitmap = drawableToBitmap(a.getDrawable(9));
        spacing = a.getDimensionPixelOffset(2, 6);
        normalColor = a.getColor(0, Color.GRAY);
        selectedColor = a.getColor(1, Color.RED);
        
        // Radius is read as a plain integer, not a dimension, so it is used as pixels without
        // density scaling; the default 6 gives a 12 by 12 dot bitmap.
        radius = a.getInteger(3, 6);
        loop = a.getBoolean(4, false);
        strip = a.getBoolean(5, false);
        // Strip sizes are read only in strip mode; otherwise they stay 0, and
        // createIndicatorBitmap takes the circle branch instead.
        if (strip) {
            stripWidth = a.getDimensionPixelSize(7, 12);
            stripHeight = a.getDimensionPixelSize(6, 2);
        }
        
        // Recycled after the last attribute read; nothing below reads from the array.
        a.recycle();
        
        // The fallback bitmaps depend on strip, radius and the colors, so they are made only after
        // every attribute has been read.
        if (normalBitmap == null) {
            normalBitmap = createIndicatorBitmap(normalColor);
        }
        if (selectedBitmap == null) {
            selectedBitmap = createIndicatorBitmap(selectedColor);
        }
        
        // Each cell gets the larger size of the two bitmaps so switching state never changes
        // layout: a 12x12 normal dot and a 20x8 selected image give 20x12.
        itemWidth = Math.max(selectedBitmap.getWidth(), normalBitmap.getWidth());
        itemHeight = Math.max(selectedBitmap.getHeight(), normalBitmap.getHeight());
    }
    
    /**
     * Create dynamic indicator bitmap.
     */
    public final Bitmap createIndicatorBitmap(int color) {
        Bitmap bitmap;
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        
        // The strip bitmap is stripWidth wide and 10 pixels tall, with the line run along y 0 at a
        // stroke width of stripHeight.
        if (strip) {
            bitmap = Bitmap.createBitmap(stripWidth, 10, Config.ARGB_8888);
            paint.setStrokeWidth(stripHeight);
            paint.setStyle(Style.FILL);
            new Canvas(bitmap).drawLine(0, 0, stripWidth, 0, paint);
        } else {
            // A circle of the given radius centered in a square bitmap two radii on each side:
            // radius 6 gives 12 by 12 with its center at (6, 6).
            bitmap =
                    Bitmap.createBitmap(radius * 2, radius * 2, Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawCircle(radius, radius, radius, paint);
        }
        return bitmap;
    }
    
    /**
     * Convert Drawable to Bitmap.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned directly; any other drawable is rendered at
        // its intrinsic size into a new ARGB bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are built at draw time because count is only known after setViewPager. They are
        // built only while the view has no children at all; once made, the row is not rebuilt
        // here.
        if (getChildCount() < count) {
            if (getChildCount() == 0) {
                for (int i = 0; i < count; i++) {
                    ImageView view = new ImageView(getContext());
                    LayoutParams lp = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    lp.width = itemWidth;
                    lp.height = itemHeight;
                    // Half the spacing on each side gives a full spacing between neighbors and
                    // half of it at each end: spacing 6 puts 3 pixels on each side.
                    lp.leftMargin = lp.rightMargin = spacing/2;
                    view.setImageBitmap(normalBitmap);
                    view.setLayoutParams(lp);
                    addView(view);
                }
                // Applies the remembered selectedIndex, which onPageSelected may have set before
                // the children existed.
                setIndicatorState(selectedIndex);
            }
        }
        super.dispatchDraw(canvas);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Unless the parent fixes a size, the width is count cells of item plus spacing, so 5
        // pages with 12-pixel items and spacing 6 give (12 + 6) * 5 = 90; the height is one item.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = (itemWidth + spacing) * count;
        }
        
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = itemHeight;
        }
        
        setMeasuredDimension(width, height);
    }
    
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // An adapter is required because count is taken from it now; a null pager is ignored
        // without error.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter.");
        } else {
            this.viewPager = viewPager;
            this.viewPager.addOnPageChangeListener(this);
            // count is read once here; later changes to the adapter's count do not update it.
            count = viewPager.getAdapter().getCount();
            invalidate();
        }
    }
    
    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
    
    }
    
    public interface PageChangeListener{
    
    }
    
    @Override
    public void onPageSelected(int position) {
        // With loop on, the pager position is folded onto the page count: position 7 with 5 pages
        // marks indicator 2.
        int current = loop ? position % count : position;
        selectedIndex = current;
        setIndicatorState(current);
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    
    }
    
    /**
     * An index outside 0 to childCount - 1 leaves every child in the normal state.
     */
    public void setIndicatorState(int selectedPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == selectedPosition) {
                ((ImageView) getChildAt(i)).setImageBitmap(selectedBitmap);
            } else {
                ((ImageView) getChildAt(i)).setImageBitmap(normalBitmap);
            }
        }
    }
}
