/*
 * Fills the five view fields of UserProfileTimelineTitleModel.ViewHolder from an item view and
 * nulls them on unbind. ButterKnife.bind in the holder constructor creates this object, so the
 * fields are set before the title model's bindData reads them.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class UserProfileTimelineTitleModel$ViewHolder_ViewBinding implements Unbinder {
    public UserProfileTimelineTitleModel.ViewHolder target;

    @UiThread
    public UserProfileTimelineTitleModel$ViewHolder_ViewBinding(UserProfileTimelineTitleModel.ViewHolder target, View source) {
        this.target = target;

        // driverLine is looked up as a plain View with no type check; the other four must match
        // their declared class.
        target.driverLine = Utils.findRequiredView(source, R.id.driverLine, "field 'driverLine'");
        target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.textMainTitle, "field 'textMainTitle'", MediumSizeTextView.class);
        target.textSubTitle = Utils.findRequiredViewAsType(source, R.id.textSubTitle, "field 'textSubTitle'", TextView.class);
        // Any missing id throws with the quoted field name, so the layout must provide tvShare and
        // spaceTopBlank as well as both titles.
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare,"field 'tvShare'",TextView.class);
        target.spaceTopBlank = Utils.findRequiredViewAsType(source, R.id.spaceTopBlank,"field 'spaceTopBlank'",Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileTimelineTitleModel.ViewHolder target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.driverLine = null;
        target.textMainTitle = null;
        target.textSubTitle = null;
        target.tvShare = null;
        target.spaceTopBlank = null;
    }
}
