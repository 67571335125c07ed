/*
 * An SVGA image view that starts its animation each time it is attached to a window and leaves
 * detaching to the superclass.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;

public class CustomSVGAImageView extends SVGAImageView {

    public CustomSVGAImageView(Context context) {
        super(context);
    }

    public CustomSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after super so the view is attached first; each reattach, such as a view re-added
        // to a list, starts the animation again.
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        // No stop call here; whatever the superclass does on detach is the only cleanup.
        super.onDetachedFromWindow();
    }
}
