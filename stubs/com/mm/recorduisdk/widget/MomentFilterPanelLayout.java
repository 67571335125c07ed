// Stand-in for the recorder UI SDK's filter panel (vendor SDK): holds the strength slider and hands its value on.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.camera.orientation.ValueCallback;

public class MomentFilterPanelLayout extends FrameLayout {
    public ValueCallback seekValueCallback;

    public MomentFilterPanelLayout(Context context) {
        super(context);
    }

    public MomentFilterPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
