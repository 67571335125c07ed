/*
 * Binds the root LinearLayout with id parent into llParent of PhotoSelectFloatActivity, and clears
 * it on unbind.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoSelectFloatActivity_ViewBinding implements Unbinder {
    public PhotoSelectFloatActivity target;

    @UiThread
    public PhotoSelectFloatActivity_ViewBinding(PhotoSelectFloatActivity target, View source) {
        this.target = target;

        target.llParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'llParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoSelectFloatActivity target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llParent = null;
    }
}
