// Stand-in for PageIndicatorView (library not on Maven Central): draws one dot per page, the selected one filled, none
// for one page or none; it follows the ViewPager its layout names in app:piv_viewPager (its page count and current page).
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selection;
    private final int pagerId;
    private ViewPager pager;
    private final ViewPager.OnPageChangeListener follow = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selection = position;
            invalidate();
        }
    };

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is fixed at 3 dp here, and the colours are fixed at white and translucent
        // white, with no animation; the library reads its radius, colours and other piv_ options
        // from the layout.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        // the attr is looked up by name: the app's R is not the library's
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{getResources().getIdentifier("piv_viewPager", "attr", context.getPackageName())});
        pagerId = a.getResourceId(0, View.NO_ID);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent p = getParent(); pager == null && p instanceof View; p = p.getParent()) {
            pager = ((View) p).findViewById(pagerId);
        }
        if (pager != null) {
            selection = pager.getCurrentItem();
            pager.addOnPageChangeListener(follow);
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(follow);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        count = pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() < 2 ? 0 : pager.getAdapter().getCount();
        int w = (int) (count * radius * 4);
        int h = (int) (radius * 2);
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(getPaddingLeft() + radius * (4 * i + 2), getPaddingTop() + radius, radius, paint);
        }
    }
}
