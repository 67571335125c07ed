/*
 * Connects the publish button of an album-sourced description fragment to its onPublishClicked
 * handler, on top of the views the base photo-description binding already sets up. The constructor
 * must run before unbind, and unbind works only once: it clears this class's references first and
 * then lets the base class clear its own.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

/**
 * Binds the publish button of DescFromAlbumFragment to the fragment's onPublishClicked.
 */
public class DescFromAlbumFragment_ViewBinding extends BasePhotoDescFragment_ViewBinding {
    /**
     * Doubles as the bound flag: null means unbind has already run.
     */
    public DescFromAlbumFragment target;
    public View publishButton;

    @UiThread
    public DescFromAlbumFragment_ViewBinding(DescFromAlbumFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the inflated layout has no btn_publish view.
        view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublishClicked'");
        publishButton = view;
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
        target = null;

        // The listener captures the constructor's target parameter, not this field, so detaching
        // it is what releases the fragment.
        publishButton.setOnClickListener(null);
        publishButton = null;

        super.unbind();
    }
}
