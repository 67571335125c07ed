// Stand-in for RollingTextView (JitPack library, not on Maven Central): a TextView that shows new text at once (no
// rolling animation); it keeps the character order and duration it is given.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RollingTextView extends TextView {
    private final List<Character> charOrder = new ArrayList<>();
    private long animationDuration = 750L;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCharOrder(Character[] order) {
        charOrder.addAll(Arrays.asList(order));
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    /**
     * Shows the text; animate would roll the characters, which this stand-in does not do.
     */
    public void setText(CharSequence text, boolean animate) {
        setText(text);
    }
}
