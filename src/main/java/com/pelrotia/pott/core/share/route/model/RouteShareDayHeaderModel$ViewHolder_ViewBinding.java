/*
 * Fills the two day text views and the location tag image of RouteShareDayHeaderModel.ViewHolder
 * from source by id, keeping the holder as target. unbind nulls those fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class RouteShareDayHeaderModel$ViewHolder_ViewBinding implements Unbinder {
    public RouteShareDayHeaderModel.ViewHolder target;

    @UiThread
    public RouteShareDayHeaderModel$ViewHolder_ViewBinding(RouteShareDayHeaderModel.ViewHolder target, View source) {
        this.target = target;

        // tv_day_1 must be a LagerSizeTextView and tv_day_2 a LargerSizeTextView;
        // findRequiredViewAsType throws if either id is missing or has another type.
        target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day_1, "field 'tvDay1'", LagerSizeTextView.class);
        target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day_2, "field 'tvDay2'", LargerSizeTextView.class);
        target.imageLocationTag = Utils.findRequiredViewAsType(source, R.id.image_location_tag, "field 'imageLocationTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteShareDayHeaderModel.ViewHolder target = this.target;
        // Throws once the target has been cleared, so unbind can be used only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay1 = null;
        target.tvDay2 = null;
        target.imageLocationTag = null;
    }
}
