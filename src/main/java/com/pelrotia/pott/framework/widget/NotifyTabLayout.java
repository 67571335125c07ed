/*
 * Builds a horizontal row of text tabs, each with an unread badge, and keeps them in step with a
 * ViewPager. addTabs inflates one item per title and appends its view, title and badge to three
 * parallel lists at the same index. setupWithViewPager must then be called with a pager whose
 * pages match those indexes: it highlights the current page's title and, on each page selection,
 * recolours every title back to normal before highlighting the selected one. setBadgeText shows,
 * updates or hides the badge at a given index.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifyTabLayout extends LinearLayout {
    public ViewPager viewPager;

    /**
     * These three lists are parallel: index i is tab i and page i of the pager.
     */
    public List<View> tabViews = new ArrayList<>();
    public List<TextView> titleViews = new ArrayList<>();
    public List<TextView> badgeViews = new ArrayList<>();

    /**
     * Both colour fields hold resource IDs, which are resolved through getResources().getColor at
     * the point of use.
     */
    public int selectedTextColor = cn.com.chinatelecom.account.sdk.R.color.black;
    public int normalTextColor = R.color.color_666666;

    public NotifyTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public NotifyTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public NotifyTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public NotifyTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
    }

    public void addTabs(String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            // The item is inflated without a root, so its layout params are set explicitly below.
            // Every tab, including the first, gets a dp32 left margin.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_message_category, null);
            TextView titleTv = view.findViewById(R.id.tv_title);
            titleTv.setText(strings[i]);
            titleTv.setTextColor(getResources().getColor(normalTextColor));
            TextView badgeTv = view.findViewById(R.id.unread);
            // Badges start hidden but keep their space (INVISIBLE), so showing one later does not
            // shift the row. VdsAgent is told of each visibility change.
            badgeTv.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(badgeTv, INVISIBLE);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp32);
            view.setLayoutParams(lp);
            badgeViews.add(badgeTv);
            titleViews.add(titleTv);
            tabViews.add(view);
            addView(view);
            // The loop index is copied into a final local so the click lambda selects the matching
            // page.
            final int position = i;
            view.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                viewPager.setCurrentItem(position);
            });
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // This throws if addTabs has not yet added a title for the pager's current item.
        titleViews.get(viewPager.getCurrentItem()).setTextColor(getResources().getColor(selectedTextColor));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every title is reset before the new one is highlighted, so only the selected
                // page's title ever carries selectedTextColor.
                for (TextView textView : titleViews) {
                    textView.setTextColor(getResources().getColor(normalTextColor));
                }
                titleViews.get(position).setTextColor(getResources().getColor(selectedTextColor));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setBadgeText(int index, String text) {
        // Before any tabs exist this call does nothing. Otherwise index must lie within the tab
        // count.
        if (CommonUtils.isEmptyList(badgeViews)) {
            return;
        }
        // A null, empty or "0" text hides the badge. Any other text, such as "5" or "99+", is
        // shown exactly as given.
        if (TextUtils.isEmpty(text) || "0".equals(text)) {
            TextView badgeTv = badgeViews.get(index);
            badgeTv.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(badgeTv, INVISIBLE);
        } else {
            TextView badgeTv = badgeViews.get(index);
            badgeTv.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(badgeTv, VISIBLE);
            badgeViews.get(index).setText(text);
        }
    }
}
