package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the five ViewHolder fields by view ID. Each lookup throws if the view is missing or has
 * the wrong type.
 */
public class GridModel$ViewHolder_ViewBinding implements Unbinder {
    public GridModel.ViewHolder target;

    @UiThread
    public GridModel$ViewHolder_ViewBinding(GridModel.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, 2131296952, "field 'image'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131298088, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, 2131298236, "field 'tvMsg'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, 2131298182, "field 'tvMark'", TextView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, 2131298189, "field 'tvNew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() fail the check above.
        this.target = null;

        target.image = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.tvMark = null;
        target.tvNew = null;
    }
}
