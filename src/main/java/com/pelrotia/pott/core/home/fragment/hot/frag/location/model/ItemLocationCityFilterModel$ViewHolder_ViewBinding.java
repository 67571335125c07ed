/*
 * ButterKnife binding that fills the city row holder's name text, right icon and not-open tip from
 * the row view and clears them on unbind.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class ItemLocationCityFilterModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemLocationCityFilterModel.ViewHolder target;

    @UiThread
    public ItemLocationCityFilterModel$ViewHolder_ViewBinding(ItemLocationCityFilterModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so the row
        // layout must contain all three.
        target.textCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'textCityName'", TextView.class);
        target.imageRightIcon = Utils.findRequiredViewAsType(source, R.id.image_right_icon, "field 'imageRightIcon'", ImageView.class);
        target.textNotOpenCountTip = Utils.findRequiredViewAsType(source, R.id.text_not_open_count_tip, "field 'textNotOpenCountTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemLocationCityFilterModel.ViewHolder target = this.target;
        // Unbind nulls the target, so a second call throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textCityName = null;
        target.imageRightIcon = null;
        target.textNotOpenCountTip = null;
    }
}
