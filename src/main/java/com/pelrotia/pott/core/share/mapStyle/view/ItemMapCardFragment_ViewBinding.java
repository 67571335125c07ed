/*
 * Binds the views of one map card to the public fields of an ItemMapCardFragment and later
 * releases them. The constructor looks up each id under the given root view and stores the view on
 * the target. unbind clears every one of those fields and the target reference, and may run only
 * once per binding.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemMapCardFragment_ViewBinding implements Unbinder {
    public ItemMapCardFragment target;

    /**
     * Each lookup throws an exception naming the field in its quoted description when the layout
     * lacks the id or holds a view of another class. A renamed id therefore fails at bind time
     * instead of leaving the field null.
     */
    @UiThread
    public ItemMapCardFragment_ViewBinding(ItemMapCardFragment target, View source) {
        this.target = target;

        target.layoutCardView = Utils.findRequiredViewAsType(source, R.id.layout_card_view, "field 'layoutCardView'", NestedScrollView.class);
        target.imageShareMapBg = Utils.findRequiredViewAsType(source, R.id.image_share_map_bg, "field 'imageShareMapBg'", ImageView.class);
        target.layoutShareMapBg = Utils.findRequiredViewAsType(source, R.id.layout_share_map_bg, "field 'layoutShareMapBg'", RelativeLayout.class);
        // The lock mask is fetched as a plain view, without a cast to a view class.
        target.viewLockStatusMask = Utils.findRequiredView(source, R.id.view_lock_status_mask, "field 'viewLockStatusMask'");
        target.layoutFillDataShareTopMap = Utils.findRequiredViewAsType(source, R.id.layout_fill_data_share_top_map, "field 'layoutFillDataShareTopMap'", LinearLayout.class);
        target.layoutFillDataShareBottomMap = Utils.findRequiredViewAsType(source, R.id.layout_fill_data_share_bottom_map, "field 'layoutFillDataShareBottomMap'", LinearLayout.class);
        target.layoutOldFillDataShareMap = Utils.findRequiredViewAsType(source, R.id.layout_old_fill_data_share_map, "field 'layoutOldFillDataShareMap'", LinearLayout.class);
        target.flyLineView = Utils.findRequiredViewAsType(source, R.id.fly_line_view, "field 'flyLineView'", MapShareFlyLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemMapCardFragment target = this.target;
        // The target is copied to a local and nulled before its fields are cleared, so a second
        // unbind throws here instead of touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each reference lets the card's old views be collected even while the fragment
        // object itself is still held in the style fragment's card list.
        target.layoutCardView = null;
        target.imageShareMapBg = null;
        target.layoutShareMapBg = null;
        target.viewLockStatusMask = null;
        target.layoutFillDataShareTopMap = null;
        target.layoutFillDataShareBottomMap = null;
        target.layoutOldFillDataShareMap = null;
        target.flyLineView = null;
    }
}
