/*
 * Extends the parent binding: the parent binds the shared views first, then this class binds the
 * float views and wires debounced clicks on the choose-count badge and the back view. unbind
 * clears these fields and listeners, then hands over to the parent; a second call throws here
 * before the parent is reached.
 */
package com.pelrotia.pott.core.album.activity.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

public class AlbumFloatActivity_ViewBinding extends AlbumActivity_ViewBinding {
    /**
     * Kept apart from the parent's target, so each level tracks its own cleared state.
     */
    public AlbumFloatActivity floatTarget;
    public View textChooseCountView;
    public View backView;

    @UiThread
    public AlbumFloatActivity_ViewBinding(final AlbumFloatActivity floatActivity, View view) {
        super(floatActivity, view);
        this.floatTarget = floatActivity;
        floatActivity.touchLinearLayout = Utils.findRequiredViewAsType(view, R.id.touchLinearLayout, "field 'touchLinearLayout'", TouchLinearLayout.class);
        floatActivity.viewParentBg = Utils.findRequiredView(view, R.id.view_parent_bg, "field 'viewParentBg'");
        // One lookup serves both the field and the click; the description names both so a failure
        // message points at each.
        View findRequiredView = Utils.findRequiredView(view, R.id.textChooseCount, "field 'textChooseCount' and method 'onClick'");
        floatActivity.textChooseCount = Utils.castView(findRequiredView, R.id.textChooseCount, "field 'textChooseCount'", TextView.class);
        this.textChooseCountView = findRequiredView;
        // Debounced, so quick repeated taps do not run onClick twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                floatActivity.onClick();
            }
        });
        floatActivity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // viewBack is only looked up for its click; no field keeps it.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.viewBack, "method 'onBackClick'");
        this.backView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                floatActivity.onBackClick();
            }
        });
    }

    @Override // com.pelrotia.pott.core.album.activity.view.AlbumActivity_ViewBinding, butterknife.Unbinder
    public void unbind() {
        AlbumFloatActivity floatActivity = this.floatTarget;
        if (floatActivity != null) {
            this.floatTarget = null;
            floatActivity.touchLinearLayout = null;
            floatActivity.viewParentBg = null;
            floatActivity.textChooseCount = null;
            floatActivity.collapsingToolbarLayout = null;
            this.textChooseCountView.setOnClickListener(null);
            this.textChooseCountView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            // The parent unbind runs last and clears the shared views; its own target is still
            // set, so it does not throw.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
