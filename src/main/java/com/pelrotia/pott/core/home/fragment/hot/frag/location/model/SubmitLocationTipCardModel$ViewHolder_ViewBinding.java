/*
 * Binds the three views of SubmitLocationTipCardModel.ViewHolder by id when the holder's
 * constructor calls ButterKnife.bind, and unbind nulls them again.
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

public class SubmitLocationTipCardModel$ViewHolder_ViewBinding implements Unbinder {
    public SubmitLocationTipCardModel.ViewHolder target;

    @UiThread
    public SubmitLocationTipCardModel$ViewHolder_ViewBinding(SubmitLocationTipCardModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.textRecommendLocationTitle = Utils.findRequiredViewAsType(source, R.id.text_recommend_location_title, "field 'textRecommendLocationTitle'", LargerSizeTextView.class);
        target.textRecommendLocationTip = Utils.findRequiredViewAsType(source, R.id.text_recommend_location_tip, "field 'textRecommendLocationTip'", TextView.class);
        target.textRecommendLocation = Utils.findRequiredViewAsType(source, R.id.text_recommend_location, "field 'textRecommendLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationTipCardModel.ViewHolder target = this.target;
        // Only the first unbind succeeds; target is cleared before the fields, so a repeat call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textRecommendLocationTitle = null;
        target.textRecommendLocationTip = null;
        target.textRecommendLocation = null;
    }
}
