/*
 * Binds the card pager, indicator, lock and unlock bottom views, lock icon, progress ring and
 * bottom spacer of MapShareStyleFragment to its public fields, and clears them on unbind. The
 * fragment's onCreateView creates this class through ButterKnife.bind against the inflated root.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;

public class MapShareStyleFragment_ViewBinding implements Unbinder {
    public MapShareStyleFragment target;

    /**
     * Every view here is required. A layout missing any of these ids fails at bind time with an
     * exception naming the field, instead of leaving that field null for later code.
     */
    @UiThread
    public MapShareStyleFragment_ViewBinding(MapShareStyleFragment target, View source) {
        this.target = target;

        target.cardViewPager = Utils.findRequiredViewAsType(source, R.id.card_view_pager, "field 'cardViewPager'", ViewPager.class);
        target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", RelativeLayout.class);
        target.layoutUnlockBottomView = Utils.findRequiredViewAsType(source, R.id.layout_unlock_bottom_view, "field 'layoutUnlockBottomView'", FrameLayout.class);
        target.layoutLockBottomView = Utils.findRequiredViewAsType(source, R.id.layout_lock_bottom_view, "field 'layoutLockBottomView'", LinearLayout.class);
        target.layoutLockStatusIcon = Utils.findRequiredViewAsType(source, R.id.layout_lock_status_icon, "field 'layoutLockStatusIcon'", LinearLayout.class);
        target.layoutViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.layout_view_pager_container, "field 'layoutViewPagerContainer'", RelativeLayout.class);
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CustomCircleProgressBar.class);
        target.spaceLockBottomView = Utils.findRequiredViewAsType(source, R.id.space_lock_bottom_view, "field 'spaceLockBottomView'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapShareStyleFragment target = this.target;
        // The target is taken and cleared before the fields, so a repeated unbind throws here
        // instead of clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setLockStatusVisible returns early, since both of the views it checks are
        // null.
        target.cardViewPager = null;
        target.layoutIndicator = null;
        target.layoutUnlockBottomView = null;
        target.layoutLockBottomView = null;
        target.layoutLockStatusIcon = null;
        target.layoutViewPagerContainer = null;
        target.circleProgressBar = null;
        target.spaceLockBottomView = null;
    }
}
