// Stand-in for the MoMo tab library's tab strip (vendor library): the material TabLayout, whose tabs show the views their TabInfo creates.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;

public class MMTabLayout extends TabLayout {
    public MMTabLayout(Context context) {
        super(context);
    }

    public MMTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
