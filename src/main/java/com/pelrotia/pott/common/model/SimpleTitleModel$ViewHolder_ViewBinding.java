/*
 * Binds the single title view of a SimpleTitleModel.ViewHolder by id and releases it on unbind,
 * which may be called only once after construction.
 */
package com.pelrotia.pott.common.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class SimpleTitleModel$ViewHolder_ViewBinding implements Unbinder {
    public SimpleTitleModel.ViewHolder target;

    @UiThread
    public SimpleTitleModel$ViewHolder_ViewBinding(SimpleTitleModel.ViewHolder target, View source) {
        this.target = target;

        // Fails at once if text_title is missing from the layout or is not a LargerSizeTextView.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", LargerSizeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleTitleModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
    }
}
