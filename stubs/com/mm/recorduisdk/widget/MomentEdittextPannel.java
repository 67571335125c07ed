// Stand-in for the recorder UI SDK's text panel (not in the tree): the edit box, emoji bar and button row lifted above the keyboard.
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

    public View editView;
    public View emojiView;
    public View buttonView;

    public MomentEdittextPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        editView = new View(context);
        emojiView = new View(context);
        buttonView = new View(context);
        addView(editView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(emojiView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
