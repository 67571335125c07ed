/*
 * Binds the city tip text and close icon of TreasureLocationRecGuideModel.ViewHolder by id during
 * the holder's ButterKnife.bind call, and unbind nulls both.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class TreasureLocationRecGuideModel$ViewHolder_ViewBinding implements Unbinder {
    public TreasureLocationRecGuideModel.ViewHolder target;

    @UiThread
    public TreasureLocationRecGuideModel$ViewHolder_ViewBinding(TreasureLocationRecGuideModel.ViewHolder target, View source) {
        this.target = target;

        // Throws if either id is missing or has another view type; the quoted text names the field
        // in that error.
        target.textSelectionLocationCityTip = Utils.findRequiredViewAsType(source, R.id.text_selection_location_city_tip, "field 'textSelectionLocationCityTip'", LargerSizeTextView.class);
        target.imageCloseCard = Utils.findRequiredViewAsType(source, R.id.image_close_card, "field 'imageCloseCard'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreasureLocationRecGuideModel.ViewHolder target = this.target;
        // Clearing target first makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textSelectionLocationCityTip = null;
        target.imageCloseCard = null;
    }
}
