/*
 * Links each of MapFragment's seven @BindView fields to the view with the matching id in the
 * inflated layout, and sets them back to null on unbind. findRequiredViewAsType throws, naming the
 * field, when an id is missing or its view has another type, so a layout change shows up at bind
 * time. unbind works only once; afterwards the fragment's view fields are null, so code that reads
 * them must not run after it.
 */
package com.pelrotia.pott.core.home.fragment.map.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.slidinguppanel.SlidingUpPanelLayout;

public class MapFragment_ViewBinding implements Unbinder {
    public MapFragment target;

    @UiThread
    public MapFragment_ViewBinding(MapFragment target, View source) {
        this.target = target;

        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
        target.upPanelLayout = Utils.findRequiredViewAsType(source, R.id.up_panel_layout, "field 'upPanelLayout'", SlidingUpPanelLayout.class);
        target.cardGoSetting = Utils.findRequiredViewAsType(source, R.id.card_go_setting, "field 'cardGoSetting'", CardView.class);
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", LinearLayout.class);
        target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'layoutUpload'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapFragment target = this.target;
        // Clearing target first makes a second unbind fail rather than silently reset fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMap = null;
        target.upPanelLayout = null;
        target.cardGoSetting = null;
        target.layoutInfo = null;
        target.layoutBtn = null;
        target.rlCard = null;
        target.layoutUpload = null;
    }
}
