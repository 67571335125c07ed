/*
 * Sets AlbumDragModel.ViewHolder's appBarLayout from the holder's root view when the holder calls
 * ButterKnife.bind, and clears it on unbind. A second unbind throws because target is already
 * null.
 */
package com.pelrotia.pott.core.album.activity.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.R;

public class AlbumDragModel$ViewHolder_ViewBinding implements Unbinder {
    public AlbumDragModel.ViewHolder target;

    @UiThread
    public AlbumDragModel$ViewHolder_ViewBinding(AlbumDragModel.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if the root has no view with this id or that view is not an
        // AppBarLayout.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumDragModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
    }
}
