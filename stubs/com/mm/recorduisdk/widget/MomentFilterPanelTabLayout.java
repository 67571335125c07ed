// Stand-in for the recorder UI SDK's panel tab strip (vendor SDK): a row of tab labels that reports the selected index.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicInteger;

public class MomentFilterPanelTabLayout extends LinearLayout {

    /** Marker for the owner panel's tab callbacks. */
    public interface TabCallback {
    }

    public interface OnTabSelectedListener {
        /** mode 1: the user picked the tab; 0: set from code. */
        void onTabSelected(int tab, int mode);
    }

    public final AtomicInteger currentSelected = new AtomicInteger(0);
    public OnTabSelectedListener onTabSelectedListener;
    public TabCallback tabCallback;

    public MomentFilterPanelTabLayout(Context context) {
        super(context);
    }

    public MomentFilterPanelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtomicInteger getCurrentSelected() {
        return currentSelected;
    }

    public void selectTab(int tab, int mode) {
        currentSelected.set(tab);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == tab);
        }
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tab, mode);
        }
    }
}
