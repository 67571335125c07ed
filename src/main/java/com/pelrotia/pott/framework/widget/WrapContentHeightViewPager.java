/*
 * A ViewPager whose height wraps its tallest child. After the normal measure pass it measures
 * every attached child again with an unbounded height and takes the largest result as its own
 * height. It falls back to 5 dp when no child has any height.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.util.ScreenUtils;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The UNSPECIFIED height lets each child report its natural height; the width spec is
            // passed on unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight() > height ? child.getMeasuredHeight() : height;
        }

        // For example, children 120 and 300 px tall give 300. With no children, or only
        // zero-height ones, the height is 5 dp. Only attached children count, so pages that have
        // not been created do not affect it.
        if(height>0){
            setMeasuredDimension(getMeasuredWidth(), height);
        }else {
            setMeasuredDimension(getMeasuredWidth(), ScreenUtils.dpToPxByMetrics(5.0F));
        }
    }
    
}
