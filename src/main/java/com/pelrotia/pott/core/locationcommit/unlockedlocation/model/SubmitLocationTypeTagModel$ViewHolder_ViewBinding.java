/*
 * Binds the tag item's flow layout and its enclosing nested scroll view to the holder and clears
 * both on unbind. The two ids are resolved through two different resource classes. Each lookup
 * fails with an exception naming the field if the view is missing or of another type.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.momocv.R;

public class SubmitLocationTypeTagModel$ViewHolder_ViewBinding implements Unbinder {

    public SubmitLocationTypeTagModel.ViewHolder target;

    @UiThread
    public SubmitLocationTypeTagModel$ViewHolder_ViewBinding(SubmitLocationTypeTagModel.ViewHolder target, View source) {
        this.target = target;

        target.dragFlowLayout = Utils.findRequiredViewAsType(source, com.pelrotia.pott.R.id.drag_flow_layout, "field 'dragFlowLayout'", DragFlowLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationTypeTagModel.ViewHolder target = this.target;
        if (target == null) {
            // Throws on a second unbind, since the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dragFlowLayout = null;
        target.scrollView = null;
    }
}
