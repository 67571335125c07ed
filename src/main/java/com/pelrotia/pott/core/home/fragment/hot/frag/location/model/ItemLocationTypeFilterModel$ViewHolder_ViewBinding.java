/*
 * ButterKnife binding that fills the type cell holder's icon, name text and item layout from the
 * cell view and clears them on unbind.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class ItemLocationTypeFilterModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemLocationTypeFilterModel.ViewHolder target;

    @UiThread
    public ItemLocationTypeFilterModel$ViewHolder_ViewBinding(ItemLocationTypeFilterModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or has the wrong view type, so the cell layout
        // must hold all three.
        target.imageTypeFilterIcon = Utils.findRequiredViewAsType(source, R.id.image_type_filter_icon, "field 'imageTypeFilterIcon'", ImageView.class);
        target.textTypeName = Utils.findRequiredViewAsType(source, R.id.text_type_name, "field 'textTypeName'", TextView.class);
        target.layoutItemView = Utils.findRequiredViewAsType(source, R.id.layout_item_view, "field 'layoutItemView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemLocationTypeFilterModel.ViewHolder target = this.target;
        // Unbind nulls the target, so a second call fails with this exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageTypeFilterIcon = null;
        target.textTypeName = null;
        target.layoutItemView = null;
    }
}
