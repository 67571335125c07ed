/*
 * Binds a NotifyFragment's views: the constructor looks up the three required views, assigns them
 * to the fragment's fields, and routes clicks on the two push prompt buttons to
 * NotifyFragment.onClick through debouncing listeners. The button views are kept in fields so that
 * unbind can detach their listeners and clear every reference.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mm.rifle.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

public class NotifyFragment_ViewBinding implements Unbinder {
    public NotifyFragment target;
    /**
     * These two fields hold the cancel and save button views so that unbind can remove their
     * listeners.
     */
    public View view2131296715;
    public View view2131297914;

    @UiThread
    public NotifyFragment_ViewBinding(final NotifyFragment notifyFragment, View view) {
        this.target = notifyFragment;
        // Butterknife's lookup throws if the id is missing or the view has another type, so a
        // layout lacking any of these ids fails right at bind time.
        notifyFragment.mRv = Utils.findRequiredViewAsType(view, R.id.rv_notify_list, "field 'mRv'", LoadMoreRecyclerView.class);
        notifyFragment.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipeLayout'", SuperSwipeRefreshLayout.class);
        notifyFragment.rlPush = Utils.findRequiredViewAsType(view, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
        View cancelView = Utils.findRequiredView(view, R.id.tv_push_cancel, "method 'onClick'");
        this.view2131296715 = cancelView;
        // The debouncing listener drops rapid repeat clicks, so a double tap runs onClick once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                notifyFragment.onClick(clicked);
            }
        });
        View saveView = Utils.findRequiredView(view, R.id.tv_push_save, "method 'onClick'");
        this.view2131297914 = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                notifyFragment.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyFragment notifyFragment = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of silently doing nothing.
        if (notifyFragment != null) {
            this.target = null;
            notifyFragment.mRv = null;
            notifyFragment.swipeLayout = null;
            notifyFragment.rlPush = null;
            this.view2131296715.setOnClickListener(null);
            this.view2131296715 = null;
            this.view2131297914.setOnClickListener(null);
            this.view2131297914 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
