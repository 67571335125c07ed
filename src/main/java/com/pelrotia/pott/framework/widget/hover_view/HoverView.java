/*
 * A LinearLayout that carries two float ratios read from the HoverView styleable attributes and
 * reports the hover state of its parent container. Each constructor calls init and then
 * loadAttributes, so XML values override the field defaults of 0.0 and 0.6. getState defers to a
 * HoverViewContainer parent and reports HOVER otherwise, for example before the view is added to
 * one.
 */
package com.pelrotia.pott.framework.widget.hover_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelrotia.pott.R;

import app.core.common.framework.widget.hover.HoverState;
import app.core.common.framework.widget.hover.HoverStateHolder;

public class HoverView extends LinearLayout implements HoverStateHolder {

    public float topFill = 0.0F;

    public float topHover = 0.6F;

    public HoverView(Context context) {
        super(context);
        init();
        loadAttributes(context, null);
    }

    public HoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        loadAttributes(context, attrs);
    }

    public HoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        loadAttributes(context, attrs);
    }

    public final void init() {

    }

    public void loadAttributes(Context context, AttributeSet attributeSet) {
        // The current field values are passed as defaults, so an attribute that is not set leaves
        // 0.0 or 0.6 in place.
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.HoverView);
        // index 0: top fill ratio, index 1: top hover ratio
        topFill = attrs.getFloat(0, topFill);
        topHover = attrs.getFloat(1, topHover);
        // The TypedArray must be recycled after both reads and is not touched afterwards.
        attrs.recycle();
    }

    public HoverViewContainer getContainer() {
        return getParent() instanceof HoverViewContainer ? (HoverViewContainer) getParent() : null;
    }

    public HoverState getState() {
        // HOVER is also the container's initial state, so a detached view and a fresh container
        // agree.
        return getContainer() != null ? getContainer().getState() : HoverState.HOVER;
    }

    public float getTopFill() {
        return topFill;
    }

    public float getTopHover() {
        return topHover;
    }

}
