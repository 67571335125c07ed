/*
 * A filter tab made of a label, an arrow and an optional divider, inflated into this frame.
 * Tapping it switches to the selected style, notifies the click callback, and then flips the arrow
 * between its down and rotated positions. The initial text, the divider's visibility and whether
 * the tab starts selected come from the view's styled attributes. applyNormalStyle() resets the
 * color, icon and expanded flag without animating.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.framework.Utils;

import app.util.ScreenUtils;
import app.extra.view.click.util.ClickUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;

public class ItemLocationFilterView extends FrameLayout {
    /**
     * Invoked with null on every tap, before the expanded state flips, so a callback that reads
     * isExpanded() sees the state from before the tap.
     */
    public Utils.Callback<Void> clickCallback;
    public boolean expanded;
    public ImageView arrowView;
    public View dividerView;
    public TextView tabNameView;

    public ItemLocationFilterView(Context context) {
        this(context, null);
    }

    public ItemLocationFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLocationFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = ScreenUtils.inflateLayout(context, R.layout.view_item_location_filter);
        this.tabNameView = (TextView) rootView.findViewById(com.pelrotia.pott.R.id.text_tab_name);
        this.arrowView = (ImageView) rootView.findViewById(com.pelrotia.pott.R.id.image_arrow);
        this.dividerView = rootView.findViewById(com.pelrotia.pott.R.id.v_line);
        addView(rootView);
        ClickUtils.setOnClick(rootView, v -> {
            applySelectedStyle();
            Utils.Callback<Void> callback = this.clickCallback;
            if (callback != null) {
                callback.onResult(null);
            }
            // Toggle the arrow between expanded and collapsed
            if (this.expanded) {
                collapse();
            } else {
                expand();
            }
        });
        // Attributes are read by index: 2 gives the label text, 1 shows the divider when true, and
        // 0 starts the tab in the selected style. The array is recycled once they are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.pelrotia.pott.R.styleable.ItemLocationFilterView);
        String text = ta.getString(2);
        this.tabNameView.setText(text);
        View view = this.dividerView;
        // VdsAgent is given the same value that was set on
        // the view.
        int visibility = View.GONE;
        if (ta.getBoolean(1, false)) {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
        if (ta.getBoolean(0, false)) {
            setTabName(text);
            applySelectedStyle();
        } else {
            this.tabNameView.setTextColor(CommonUtils.getColor(R.color.color_190));
            this.arrowView.setImageResource(R.mipmap.icon_filter_arrow_donw_normal);
        }
        ta.recycle();
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Rotates the arrow from 0 to 180 degrees. Calling it while already expanded does nothing, so
     * no second animation starts.
     */
    public void expand() {
        if (!isExpanded()) {
            this.arrowView.startAnimation(AppGlobals.createRotateAnimation(0.0f, 180.0f));
            this.expanded = true;
        }
    }

    /**
     * Continues the rotation from 180 to 360 degrees, which brings the arrow back to pointing
     * down. It is ignored when already collapsed.
     */
    public void collapse() {
        if (isExpanded()) {
            this.arrowView.startAnimation(AppGlobals.createRotateAnimation(180.0f, 360.0f));
            this.expanded = false;
        }
    }

    /**
     * Clearing the animation first drops any rotation left by expand(), so the reset icon shows
     * unrotated and the next tap expands again.
     */
    public void applyNormalStyle() {
        this.arrowView.clearAnimation();
        this.tabNameView.setTextColor(CommonUtils.getColor(R.color.color_190));
        this.arrowView.setImageResource(R.mipmap.icon_filter_arrow_donw_normal);
        this.expanded = false;
    }

    public void applySelectedStyle() {
        this.tabNameView.setTextColor(CommonUtils.getColor(R.color.black));
        this.arrowView.setImageResource(R.mipmap.icon_filter_arrow_donw);
    }

    /**
     * Empty or null text keeps the current label.
     */
    public void setTabName(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.tabNameView.setText(text);
        }
    }

    public void setClickCallback(Utils.Callback<Void> callback) {
        this.clickCallback = callback;
    }
}
