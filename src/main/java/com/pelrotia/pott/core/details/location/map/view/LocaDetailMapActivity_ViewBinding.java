/*
 * Binds five LocaDetailMapActivity fields to views in its layout, and sends clicks on the back,
 * navigation and location icons to onClick, onNavigationIconClick and onLocIvClick. The three
 * clickable views are also held here so unbind() can detach their listeners after clearing the
 * activity's fields. unbind() can run once; after that target is null and any further call throws.
 */
package com.pelrotia.pott.core.details.location.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;

public class LocaDetailMapActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(), which treats null as already cleared.
     */
    public LocaDetailMapActivity target;
    public View viewBackIcon;
    public View viewIvNavigation;
    public View viewIvLocation;

    @UiThread
    public LocaDetailMapActivity_ViewBinding(final LocaDetailMapActivity locaDetailMapActivity, View view) {
        this.target = locaDetailMapActivity;
        // Each lookup throws if the id is missing or has the wrong widget type, and the quoted
        // text appears only in that error.
        View backIconView = Utils.findRequiredView(view, R.id.backIcon, "field 'backIcon' and method 'onClick'");
        locaDetailMapActivity.backIcon = Utils.castView(backIconView, R.id.backIcon, "field 'backIcon'", ImageView.class);
        this.viewBackIcon = backIconView;
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                locaDetailMapActivity.onClick();
            }
        });
        locaDetailMapActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        // A plain lookup with no listener; the activity later adds its map view into this
        // container.
        locaDetailMapActivity.rlMap = Utils.findRequiredViewAsType(view, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
        View ivNavigationView = Utils.findRequiredView(view, R.id.iv_navigation, "field 'ivNavigation' and method 'onNavigationIconClick'");
        locaDetailMapActivity.ivNavigation = Utils.castView(ivNavigationView, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        this.viewIvNavigation = ivNavigationView;
        ivNavigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This is the one handler that receives the clicked view, matching the
                // onNavigationIconClick(View) signature.
                locaDetailMapActivity.onNavigationIconClick(v);
            }
        });
        View ivLocationView = Utils.findRequiredView(view, R.id.iv_location, "field 'ivLocation' and method 'onLocIvClick'");
        locaDetailMapActivity.ivLocation = Utils.castView(ivLocationView, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        this.viewIvLocation = ivLocationView;
        ivLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                locaDetailMapActivity.onLocIvClick();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first call set target to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        LocaDetailMapActivity locaDetailMapActivity = this.target;
        if (locaDetailMapActivity != null) {
            this.target = null;
            locaDetailMapActivity.backIcon = null;
            locaDetailMapActivity.title = null;
            locaDetailMapActivity.rlMap = null;
            locaDetailMapActivity.ivNavigation = null;
            locaDetailMapActivity.ivLocation = null;
            // Without this, the icons would keep listeners that call into the unbound activity.
            this.viewBackIcon.setOnClickListener(null);
            this.viewBackIcon = null;
            this.viewIvNavigation.setOnClickListener(null);
            this.viewIvNavigation = null;
            this.viewIvLocation.setOnClickListener(null);
            this.viewIvLocation = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
