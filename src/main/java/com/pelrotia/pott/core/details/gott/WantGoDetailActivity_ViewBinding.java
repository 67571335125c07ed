/*
 * Binds the activity's back icon, title, right image, refresh layout and list by id, and routes
 * back-icon clicks to onClick(). The back icon view is also kept here so that unbind(), which may
 * run only once, can detach its listener after nulling the activity's fields.
 */
package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

public class WantGoDetailActivity_ViewBinding implements Unbinder {
    public WantGoDetailActivity target;

    /**
     * Held only so unbind() can remove the click listener set on it.
     */
    public View backIconView;

    @UiThread
    public WantGoDetailActivity_ViewBinding(final WantGoDetailActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once and then cast, because the same view serves both the backIcon field and
        // the click handler.
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClick'");
        target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
        backIconView = view;
        // ButterKnife's debouncing listener drops repeated clicks arriving together, so a double
        // tap calls onClick(), and thus finish(), once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'imageView'", ImageView.class);
        target.mSuperSwipeSwitchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.super_swipe_switch_refresh_layout, "field 'mSuperSwipeSwitchRefreshLayout'", SuperSwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'mRv'", LoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WantGoDetailActivity target = this.target;
        // A repeated unbind() throws once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIcon = null;
        target.title = null;
        target.imageView = null;
        target.mSuperSwipeSwitchRefreshLayout = null;
        target.mRv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
