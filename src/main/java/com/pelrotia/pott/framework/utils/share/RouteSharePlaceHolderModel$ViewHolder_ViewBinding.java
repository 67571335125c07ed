/*
 * ButterKnife Unbinder for RouteSharePlaceHolderModel.ViewHolder. It binds holderView to the
 * required view with id spacer as a plain View with no type check, and unbind clears it.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class RouteSharePlaceHolderModel$ViewHolder_ViewBinding implements Unbinder {
    public RouteSharePlaceHolderModel.ViewHolder holder;

    @UiThread
    public RouteSharePlaceHolderModel$ViewHolder_ViewBinding(RouteSharePlaceHolderModel.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        viewHolder.holderView = Utils.findRequiredView(view, R.id.spacer, "field 'holderView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteSharePlaceHolderModel.ViewHolder viewHolder = this.holder;
        // Clearing holder first makes any repeated unbind throw IllegalStateException.
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.holderView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
