/*
 * Hooks the publish button of the home-sourced description fragment up to the fragment's
 * onPublishClicked, after the base binding has done its part. unbind undoes this in reverse: it
 * drops the fragment reference, detaches and forgets the button, then delegates to the base
 * unbind. A second unbind call throws instead of repeating the work.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

/**
 * Binds the publish button of DescFromHomeFragment to the fragment's onPublishClicked.
 */
public class DescFromHomeFragment_ViewBinding extends BasePhotoDescFragment_ViewBinding {
    public DescFromHomeFragment target;
    public View publishButton;

    @UiThread
    public DescFromHomeFragment_ViewBinding(DescFromHomeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishClicked'");
        publishButton = view;
        // DebouncingOnClickListener ignores a click that comes before the previous one has
        // finished, so a fast double tap publishes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublishClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling here first makes any later unbind fail at the check above.
        target = null;

        publishButton.setOnClickListener(null);
        publishButton = null;

        super.unbind();
    }
}
