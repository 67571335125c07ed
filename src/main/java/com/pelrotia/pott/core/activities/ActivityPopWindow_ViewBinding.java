/*
 * Assigns the six view fields of ActivityPopWindow from the inflated popup layout when that
 * class's constructor calls ButterKnife.bind, and clears them again on unbind. Each lookup finds
 * the view by id and casts it. The quoted field name labels the error thrown when a view is absent
 * or has another type.
 */
package com.pelrotia.pott.core.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class ActivityPopWindow_ViewBinding implements Unbinder {
    public ActivityPopWindow target;

    @UiThread
    public ActivityPopWindow_ViewBinding(ActivityPopWindow target, View source) {
        this.target = target;

        target.imageActivityBg = Utils.findRequiredViewAsType(source, R.id.image_activity_bg, "field 'imageActivityBg'", ImageView.class);
        target.textActivityTitle = Utils.findRequiredViewAsType(source, R.id.text_activity_title, "field 'textActivityTitle'", LargerSizeTextView.class);
        target.textActivityDesc = Utils.findRequiredViewAsType(source, R.id.text_activity_desc, "field 'textActivityDesc'", TextView.class);
        target.textDetailButton = Utils.findRequiredViewAsType(source, R.id.text_detail_button, "field 'textDetailButton'", TextView.class);
        target.layoutWindowView = Utils.findRequiredViewAsType(source, R.id.layout_window_view, "field 'layoutWindowView'", LinearLayout.class);
        target.imageCloseWindowButton = Utils.findRequiredViewAsType(source, R.id.image_close_window_button, "field 'imageCloseWindowButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPopWindow target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageActivityBg = null;
        target.textActivityTitle = null;
        target.textActivityDesc = null;
        target.textDetailButton = null;
        target.layoutWindowView = null;
        target.imageCloseWindowButton = null;
    }
}
