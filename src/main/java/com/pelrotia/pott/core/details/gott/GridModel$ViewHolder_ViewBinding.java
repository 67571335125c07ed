/*
 * Wires the five views of a GridModel.ViewHolder to their layout ids and releases them again. The
 * constructor fills each holder field through ButterKnife lookups, and unbind() nulls the same
 * fields, so the two lists must stay in step when a view is added or removed.
 */
package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class GridModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind() sets this to null to mark the bindings as released.
     */
    public GridModel.ViewHolder target;

    @UiThread
    public GridModel$ViewHolder_ViewBinding(GridModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view found has another type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_address_pre, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvMark'", TextView.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new_2, "field 'tvNew'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridModel.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.tvTitle = null;
        target.tvMsg = null;
        target.tvMark = null;
        target.tvNew = null;
    }
}
