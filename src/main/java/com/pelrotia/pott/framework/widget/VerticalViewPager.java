/*
 * A ViewPager that pages vertically. It swaps the x and y of each touch before the horizontal
 * pager logic sees it, and uses a page transformer that cancels the horizontal slide and replaces
 * it with a vertical one. Both constructors install the transformer and turn off overscroll
 * effects.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    
    public static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the current page, in pages: 0 is centred, -1 is
            // one page before and 1 is one page after.
            if (position < -1) {
                // [-Infinity,-1)
                // This page is way off-screen.
                page.setAlpha(0f);
            } else if (position <= 1) { // [-1,1]
                page.setAlpha(1f);
                // Cancels the pager's horizontal movement, while the next call moves the page
                // vertically by the same fraction of its height; for example, at position 0.5 on a
                // 1080-wide page, a translation of -540 keeps it at x 0.
                page.setTranslationX(page.getWidth() * -position);
                //this is the page to move
                page.setTranslationY(position * page.getHeight());
            } else {
                // (1,+Infinity]
                // This page is way off-screen.
                page.setAlpha(0f);
            }
        }
    }
    
    public VerticalViewPager(Context context) {
        super(context);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        //设置滑动到边缘无阴影
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    
    /**
     * 交换XY轴，和transformer一起作用，达到实现垂直ViewPager的作用
     */
    public final MotionEvent swapTouchAxes(MotionEvent ev) {
        final float width = getWidth();
        final float height = getHeight();
        // Maps y onto the width range and x onto the height range; for example, on a 1000 by 2000
        // view, a touch at (100, 500) becomes (250, 200).
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(swapTouchAxes(ev));
        // The event is swapped back after the intercept check, so children receive their original
        // coordinates.
        swapTouchAxes(ev);
        String message = "onInterceptTouchEvent: "+result;
        return result;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager's drag logic sees vertical movement as horizontal, so a vertical swipe turns
        // the page.
        boolean result = super.onTouchEvent(swapTouchAxes(ev));
        String message = "onTouchEvent: "+result;
        return result;
    }
}
