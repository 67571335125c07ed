/*
 * Connects HomeFloatingFrag to its layout: the constructor finds each required view by id, stores
 * it in the fragment's fields and routes the close and complete clicks to onClick and
 * onCompleteClicked. unbind undoes all of it and may run only once.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class HomeFloatingFrag_ViewBinding implements Unbinder {
    public HomeFloatingFrag target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    public View viewClose;
    public View viewComplete;

    @UiThread
    public HomeFloatingFrag_ViewBinding(final HomeFloatingFrag target, View source) {
        this.target = target;

        View view;
        // These lookups fail at once if the layout lacks the id or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", LoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mTv_complete, "field 'mTextViewComplete' and method 'onCompleteClicked'");
        target.mTextViewComplete = Utils.castView(view, R.id.mTv_complete, "field 'mTextViewComplete'", TextView.class);
        viewComplete = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one is
        // re-enabled, so quick double taps do not complete twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClicked();
            }
        });
        target.imageMulti = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'imageMulti'", ImageView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mIv_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFloatingFrag target = this.target;
        // A second call throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMsg = null;
        target.mRv = null;
        target.mTextViewComplete = null;
        target.imageMulti = null;
        target.rlParent = null;

        // Listeners are removed so the views no longer hold the fragment.
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
