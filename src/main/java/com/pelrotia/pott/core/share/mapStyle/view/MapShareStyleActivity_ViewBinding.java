/*
 * Binds the back button, tab strip and pager of MapShareStyleActivity to its fields, and clears
 * them again on unbind. ButterKnife.bind in the activity creates this class. Each lookup throws if
 * its id is absent from the layout, and a second unbind throws because the target has already been
 * cleared.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrotia.pott.R;

public class MapShareStyleActivity_ViewBinding implements Unbinder {
    public MapShareStyleActivity target;

    @UiThread
    public MapShareStyleActivity_ViewBinding(MapShareStyleActivity target, View source) {
        this.target = target;

        target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back_button, "field 'imageBackButton'", ImageView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapShareStyleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBackButton = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
    }
}
