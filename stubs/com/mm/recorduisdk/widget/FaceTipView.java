// Stand-in for the recorder UI SDK's face tip view (not in the tree): a text tip; the face animation is only a flag here.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FaceTipView extends TextView {
    public boolean faceAnimShown;

    public FaceTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFaceAnim(boolean show) {
        faceAnimShown = show;
    }
}
