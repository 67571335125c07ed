// Stand-in for FlycoTabLayout's SlidingTabLayout (library not on Maven Central): a scrolling row of page titles of a
// ViewPager; a tap selects the page and the selected title is shown in bold.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Builds one tab per adapter page, where a tap calls setCurrentItem, and bolds the selected title;
 * unlike FlycoTabLayout it draws no indicator.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private int tabViewResId;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /** Layout of one tab: a TextView, or a layout whose first TextView shows the title. */
    public void setTabViewResId(int tabViewResId) {
        this.tabViewResId = tabViewResId;
    }

    /**
     * FlycoTabLayout throws IllegalStateException for a null pager or adapter and never stacks its
     * listener. Here a null adapter gives no tabs, a null pager throws NullPointerException, and
     * each call adds another listener.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SlidingTabLayout.this.onPageSelected(position);
            }
        });
    }

    /** Rebuilds the tabs from the pager's adapter (count and titles). */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            View tab = createTab();
            TextView title = findTitle(tab);
            if (title != null) {
                CharSequence text = adapter.getPageTitle(i);
                title.setText(text == null ? "" : text);
            }
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabs.addView(tab);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    private View createTab() {
        if (tabViewResId != 0) {
            return LayoutInflater.from(getContext()).inflate(tabViewResId, tabs, false);
        }
        TextView tab = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        return tab;
    }

    private static TextView findTitle(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTitle(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Marks the tab at position as selected. */
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            TextView title = findTitle(tab);
            if (title != null) {
                title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
