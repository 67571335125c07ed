/*
 * Binds PhotoDescFragment's views to its fields and wires the publish and back views to
 * onPublishClicked and onBackClicked. Each view is looked up in the inflated layout through Utils,
 * which fails when a required view is missing. unbind undoes all of it.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class PhotoDescFragment_ViewBinding implements Unbinder {
    public PhotoDescFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    public View view2131296894;
    public View view2131296330;

    @UiThread
    public PhotoDescFragment_ViewBinding(final PhotoDescFragment target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadMoreRecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onPublishClicked'");
        target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        view2131296894 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so a quick double tap does not publish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublishClicked();
            }
        });
        target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitle'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onBackClicked'");
        target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    /**
     * Clears the fields and listeners once. target is nulled first, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhotoDescFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.tvTips = null;
        target.tvPublish = null;
        target.frameTitle = null;
        target.backIcon = null;
        target.title = null;

        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
    }
}
