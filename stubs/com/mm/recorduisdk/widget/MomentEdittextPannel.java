// Stand-in for the recorder UI SDK's text panel (not in the tree): the edit box (c), emoji bar (d) and button row (e) lifted above the keyboard.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MomentEdittextPannel extends FrameLayout {
    /** The panel's keyboard listener (the keyboard watcher's listener): the panel it moves. */
    public static class KeyboardCallback {
        public final MomentEdittextPannel panel;

        public KeyboardCallback(MomentEdittextPannel panel) {
            this.panel = panel;
        }
    }

    public View c;
    public View d;
    public View e;

    public MomentEdittextPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new View(context);
        d = new View(context);
        e = new View(context);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(e, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
