/*
 * ViewPagerFixed subclass exposing a setOnScrollRightListener that matches
 * OnlyLeftMoveFrameLayout's but neither stores nor calls the callback.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

public class OnlyLeftViewPager extends ViewPagerFixed {

    public OnlyLeftViewPager(@NonNull Context context) {
        super(context);
    }

    public OnlyLeftViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollRightListener(Utils.Callback<Void> callback) {
    }

}
