/*
 * Shows one dot per page beside a DampingViewPager and highlights the dot of the current page. It
 * registers itself as the pager's page listener. On each selection it repaints every child dot, so
 * the dots must already be added as ImageView children. Only page selection is acted on.
 */
package com.pelrotia.pott.common.photo_preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.pelrotia.pott.R;

/**
 * 小圆点指示
 */
public class DotIndicator extends LinearLayout implements DampingViewPager.OnPageChangeListener {

    /**
     * setViewPager makes this indicator the pager's page listener.
     */
    public DampingViewPager viewPager;

    public int normalDotRes = R.drawable.dot_page_indicator;
    public int selectedDotRes = R.drawable.dot_page_indicator_focused;

    /**
     * Number of real pages; selected positions are wrapped by it, so a pager reporting larger
     * positions still maps to a dot.
     */
    public int pageCount = 0;

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public DampingViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(DampingViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(this);
    }

    public IndicatorChangeListener getOnIndicatorChangeListener() {
        return null;
    }

    public void setOnIndicatorChangeListener(IndicatorChangeListener onIndicatorChangeListener) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Wraps the position into the dot range, e.g. position 7 with 3 pages lights dot 1.
        position = position % pageCount;
        for (int i = 0; i < getChildCount(); i ++) {
            // Every child is cast to ImageView, so any other child type fails here.
            ImageView dot = (ImageView) getChildAt(i);
            if (i == position) {
                dot.setImageResource(selectedDotRes);
            } else {
                dot.setImageResource(normalDotRes);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface IndicatorChangeListener {

    }
}
