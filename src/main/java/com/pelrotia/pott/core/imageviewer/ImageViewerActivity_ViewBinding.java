/*
 * Binds the image viewer's big image view and clear button, and routes a click on either to the
 * matching activity method. One lookup of the big image serves both the field and its click
 * handler. The clear button is looked up only for its click. unbind removes both listeners, nulls
 * the stored views, the field and the target, and throws if called twice.
 */
package com.pelrotia.pott.core.imageviewer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.bigimageviewer.view.BigImageView;

public class ImageViewerActivity_ViewBinding implements Unbinder {
    public ImageViewerActivity target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    public View bigImageView;
    public View clearButton;

    @UiThread
    public ImageViewerActivity_ViewBinding(final ImageViewerActivity imageViewerActivity, View view) {
        this.target = imageViewerActivity;
        // The message names both the field and the method, because this one required view serves
        // both of them.
        View bigImage = Utils.findRequiredView(view, R.id.bigImage, "field 'bigImage' and method 'onBgClicked'");
        imageViewerActivity.bigImage = (BigImageView) Utils.castView(bigImage, R.id.bigImage, "field 'bigImage'", BigImageView.class);
        this.bigImageView = bigImage;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
        // the close runs once per tap burst.
        bigImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                imageViewerActivity.onBgClicked();
            }
        });
        // Not stored on the activity, since only its click is bound.
        View clear = Utils.findRequiredView(view, R.id.clear_button, "method 'onClearClicked'");
        this.clearButton = clear;
        clear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                imageViewerActivity.onClearClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageViewerActivity imageViewerActivity = this.target;
        if (imageViewerActivity != null) {
            this.target = null;
            imageViewerActivity.bigImage = null;
            // Clearing the listeners drops the views' references to the activity captured by the
            // anonymous listeners.
            this.bigImageView.setOnClickListener(null);
            this.bigImageView = null;
            this.clearButton.setOnClickListener(null);
            this.clearButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
