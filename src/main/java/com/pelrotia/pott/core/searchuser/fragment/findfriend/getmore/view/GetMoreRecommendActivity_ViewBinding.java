/*
 * Connects GetMoreRecommendActivity's view fields and back-button click to the views inside a
 * given root, and clears them on unbind. The constructor looks up each required view by id, which
 * fails if a view is missing or of the wrong type. It also installs a debouncing click listener
 * that calls the activity's onClick. unbind nulls the fields, detaches the listener, and throws
 * IllegalStateException on a second call.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.getmore.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class GetMoreRecommendActivity_ViewBinding implements Unbinder {
    public GetMoreRecommendActivity activity;

    @UiThread
    public GetMoreRecommendActivity_ViewBinding(final GetMoreRecommendActivity activity, View source) {
        this.activity = activity;
        activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        activity.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
        activity.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
        // The view is kept so that unbind can remove the listener from this same view.
        this.clickView = view;
        // The debouncing listener drops taps that follow too closely, so a fast double tap calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                activity.onClick();
            }
        });
    }

    public View clickView;

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        GetMoreRecommendActivity activity = this.activity;
        if (activity != null) {
            // Clearing this reference first is what sends a second unbind call to the throw below.
            this.activity = null;
            activity.title = null;
            activity.rv = null;
            activity.swipeLayout = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
