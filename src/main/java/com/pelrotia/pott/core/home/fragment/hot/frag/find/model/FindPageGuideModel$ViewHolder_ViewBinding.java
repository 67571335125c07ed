/*
 * Looks up the guide overlay's cover image and tip layout in a source view by resource id and
 * stores them in a FindPageGuideModel.ViewHolder. The constructor fills the target's fields and
 * unbind nulls them again, so unbind may run only once per binding.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class FindPageGuideModel$ViewHolder_ViewBinding implements Unbinder {
    public FindPageGuideModel.ViewHolder target;

    @UiThread
    public FindPageGuideModel$ViewHolder_ViewBinding(FindPageGuideModel.ViewHolder target, View source) {
        this.target = target;

        target.imageGuideCoverPic = Utils.findRequiredViewAsType(source, R.id.image_guide_cover_pic, "field 'imageGuideCoverPic'", ImageView.class);
        target.layoutGuideTip = Utils.findRequiredViewAsType(source, R.id.layout_guide_tip, "field 'layoutGuideTip'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPageGuideModel.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGuideCoverPic = null;
        target.layoutGuideTip = null;
    }
}
