/*
 * Binds the three views of LocationRecommendTopTipModel.ViewHolder from an item view by id, and
 * unbind clears those fields again. ButterKnife.bind in the holder's constructor creates it, so
 * the holder's fields are filled before that constructor returns.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class LocationRecommendTopTipModel$ViewHolder_ViewBinding implements Unbinder {
    public LocationRecommendTopTipModel.ViewHolder target;

    @UiThread
    public LocationRecommendTopTipModel$ViewHolder_ViewBinding(LocationRecommendTopTipModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field text names the field in that error.
        target.textCollectLocation = Utils.findRequiredViewAsType(source, R.id.text_collect_location, "field 'textCollectLocation'", LargerSizeTextView.class);
        target.textCollectLocationDesc = Utils.findRequiredViewAsType(source, R.id.text_collect_location_desc, "field 'textCollectLocationDesc'", TextView.class);
        target.textReceive = Utils.findRequiredViewAsType(source, R.id.text_receive, "field 'textReceive'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationRecommendTopTipModel.ViewHolder target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textCollectLocation = null;
        target.textCollectLocationDesc = null;
        target.textReceive = null;
    }
}
