/*
 * Connects a LocationFlowLayoutModel.ViewHolder to the flow layout and its scroll container in one
 * row view, and releases both on unbind.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.momocv.R;

public class LocationFlowLayoutModel$ViewHolder_ViewBinding implements Unbinder {
    public LocationFlowLayoutModel.ViewHolder target;

    @UiThread
    public LocationFlowLayoutModel$ViewHolder_ViewBinding(LocationFlowLayoutModel.ViewHolder target, View source) {
        this.target = target;

        // Both lookups are required; a missing id or a wrong view class makes ButterKnife fail
        // with the quoted field description.
        target.dragFlowLayout = Utils.findRequiredViewAsType(source, R.id.drag_flow_layout, "field 'dragFlowLayout'", DragFlowLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationFlowLayoutModel.ViewHolder target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dragFlowLayout = null;
        target.scrollView = null;
    }
}
