/*
 * Attaches the views of a CardMapModel.ViewHolder. The map view, a plain view and the nested list
 * are looked up by id and stored in the holder. unbind clears them and the target, so a second
 * unbind throws IllegalStateException, and ButterKnife.bind in the holder's constructor finds this
 * class by name.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.view.SimulationMapView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class CardMapModel$ViewHolder_ViewBinding implements Unbinder {
    public CardMapModel.ViewHolder target;

    @UiThread
    public CardMapModel$ViewHolder_ViewBinding(CardMapModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageMap = Utils.findRequiredViewAsType(view, R.id.image_map, "field 'imageMap'", SimulationMapView.class);
        // This view is fetched without a class check; CardMapModel later gives it the map's layout
        // parameters.
        viewHolder.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        viewHolder.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", LoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardMapModel.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            viewHolder.imageMap = null;
            viewHolder.view = null;
            viewHolder.list = null;
        }
    }
}
