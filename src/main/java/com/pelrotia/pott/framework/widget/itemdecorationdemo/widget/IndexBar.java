package com.pelrotia.pott.framework.widget.itemdecorationdemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The side letter index of the country-code list. The code uses only its listener type, so the
 * bar holds no letters yet.
 */
public class IndexBar extends View {
    /** Hears the letter changes of an IndexBar. */
    public interface OnLetterChangedListener {
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
