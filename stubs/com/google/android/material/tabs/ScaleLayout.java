// Stand-in for the MoMo tab library's scale layout (vendor library): a frame whose content can be drawn scaled about its centre.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleLayout extends FrameLayout {
    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the content at scale (1 = natural size). */
    public void setChildScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
