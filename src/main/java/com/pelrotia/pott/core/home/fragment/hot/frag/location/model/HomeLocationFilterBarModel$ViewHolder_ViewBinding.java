/*
 * ButterKnife binding that fills the three filter tab fields of
 * HomeLocationFilterBarModel.ViewHolder from the item view and clears them on unbind.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.view.ItemLocationFilterView;

public class HomeLocationFilterBarModel$ViewHolder_ViewBinding implements Unbinder {
    public HomeLocationFilterBarModel.ViewHolder target;

    @UiThread
    public HomeLocationFilterBarModel$ViewHolder_ViewBinding(HomeLocationFilterBarModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view is not an
        // ItemLocationFilterView, so the layout must hold all three ids with that type.
        target.itemCityFilter = Utils.findRequiredViewAsType(source, R.id.item_city_filter, "field 'itemCityFilter'", ItemLocationFilterView.class);
        target.itemTypeFilter = Utils.findRequiredViewAsType(source, R.id.item_type_filter, "field 'itemTypeFilter'", ItemLocationFilterView.class);
        target.itemSortFilter = Utils.findRequiredViewAsType(source, R.id.item_sort_filter, "field 'itemSortFilter'", ItemLocationFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeLocationFilterBarModel.ViewHolder target = this.target;
        // Target is nulled on the first unbind, so a second call ends here with an exception
        // instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemCityFilter = null;
        target.itemTypeFilter = null;
        target.itemSortFilter = null;
    }
}
