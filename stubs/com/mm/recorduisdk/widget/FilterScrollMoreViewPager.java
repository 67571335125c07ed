// Stand-in for the recorder UI SDK's filter pager (not in the tree): a ViewPager whose vertical swipes go to its scroll callback.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.filter.widget.SwipeGestureDetector;

public class FilterScrollMoreViewPager extends ViewPager {
    /** Hears the filter swipes on the pager. */
    public interface ScrollCallback {
    }

    /** The swipe detector's hold on a pager: scrolls it by a swipe offset. */
    public static class PagerHolder implements SwipeGestureDetector.SwipeListener {
        public final FilterScrollMoreViewPager pager;

        public PagerHolder(FilterScrollMoreViewPager pager) {
            this.pager = pager;
        }

        /** A swipe up (negative offset) goes to the next page, down to the previous one. */
        public void scrollBy(float offset) {
            int next = pager.getCurrentItem() + (offset < 0 ? 1 : -1);
            if (pager.getAdapter() != null && next >= 0 && next < pager.getAdapter().getCount()) {
                pager.setCurrentItem(next, true);
            }
        }
    }

    public ScrollCallback callback;

    public FilterScrollMoreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
