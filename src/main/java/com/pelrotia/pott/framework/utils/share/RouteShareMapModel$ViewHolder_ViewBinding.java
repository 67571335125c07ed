/*
 * ButterKnife Unbinder for RouteShareMapModel.ViewHolder. The constructor binds the two
 * RelativeLayout containers, parent (which later hosts the live map) and parent2 (which later
 * holds description labels), plus the imageMap ImageView from id id_seekBarLayout; unbind nulls
 * all three.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RouteShareMapModel$ViewHolder_ViewBinding implements Unbinder {
    public RouteShareMapModel.ViewHolder holder;

    @UiThread
    public RouteShareMapModel$ViewHolder_ViewBinding(RouteShareMapModel.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        viewHolder.parent = Utils.findRequiredViewAsType(view, R.id.parent, "field 'parent'", RelativeLayout.class);
        viewHolder.parent2 = Utils.findRequiredViewAsType(view, R.id.parent2, "field 'parent2'", RelativeLayout.class);
        viewHolder.imageMap = Utils.findRequiredViewAsType(view, R.id.id_seekBarLayout, "field 'imageMap'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteShareMapModel.ViewHolder viewHolder = this.holder;
        // Nulling holder first means any later unbind reaches the IllegalStateException instead of
        // clearing again.
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.parent = null;
            viewHolder.parent2 = null;
            viewHolder.imageMap = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
