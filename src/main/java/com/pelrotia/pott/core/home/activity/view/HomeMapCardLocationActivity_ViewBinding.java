/*
 * Binds the views of HomeMapCardLocationActivity's layout to the activity's fields and sends taps
 * on three of them to the activity's click handlers. unbind undoes all of it. The constructor
 * finds each view by id in the source view and casts it. It stores the view on the target and
 * keeps its own reference to each clickable view, so unbind can remove that view's listener later.
 * Call unbind only once after construction, because a second call throws.
 */
package com.pelrotia.pott.core.home.activity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

/**
 * @see HomeMapCardLocationActivity
 */
public class HomeMapCardLocationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public HomeMapCardLocationActivity target;

    /**
     * These view references outlive the target's fields, which unbind nulls first, so the
     * listeners can still be removed afterwards.
     */
    public View backIconView;

    public View imageZoomButtonView;

    public View textShareMapButtonView;

    @UiThread
    public HomeMapCardLocationActivity_ViewBinding(final HomeMapCardLocationActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error Butter Knife raises when
        // the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClick'");
        target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
        backIconView = view;
        // DebouncingOnClickListener ignores taps that arrive right after an accepted one, so a
        // quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back icon calls the no-argument onClick. The zoom and share buttons call
                // onClick(View), so the activity tells those two apart by the view passed in.
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
        view = Utils.findRequiredView(source, R.id.image_zoom_button, "field 'imageZoomButton' and method 'onClick'");
        target.imageZoomButton = Utils.castView(view, R.id.image_zoom_button, "field 'imageZoomButton'", ImageView.class);
        imageZoomButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_share_map_button, "field 'textShareMapButton' and method 'onClick'");
        target.textShareMapButton = Utils.castView(view, R.id.text_share_map_button, "field 'textShareMapButton'", TextView.class);
        textShareMapButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutUserHeader = Utils.findRequiredViewAsType(source, R.id.layout_user_header, "field 'layoutUserHeader'", LinearLayout.class);
        target.layoutMapContainer = Utils.findRequiredViewAsType(source, R.id.layout_map_container, "field 'layoutMapContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMapCardLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIcon = null;
        target.title = null;
        target.imageZoomButton = null;
        target.textShareMapButton = null;
        target.layoutUserHeader = null;
        target.layoutMapContainer = null;

        // Listeners are taken off the views themselves because the anonymous listeners capture the
        // target activity.
        backIconView.setOnClickListener(null);
        backIconView = null;
        imageZoomButtonView.setOnClickListener(null);
        imageZoomButtonView = null;
        textShareMapButtonView.setOnClickListener(null);
        textShareMapButtonView = null;
    }
}
