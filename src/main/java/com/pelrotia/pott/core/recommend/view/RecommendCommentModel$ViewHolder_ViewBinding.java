/*
 * Fills a RecommendCommentModel.ViewHolder's avatar ImageView from its item view, and clears it
 * again in unbind, which may run only once.
 */
package com.pelrotia.pott.core.recommend.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class RecommendCommentModel$ViewHolder_ViewBinding implements Unbinder {
    public RecommendCommentModel.ViewHolder target;

    @UiThread
    public RecommendCommentModel$ViewHolder_ViewBinding(RecommendCommentModel.ViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the layout has no image_author_avatar view or that view is not an
        // ImageView, and the quoted field name appears in the error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_author_avatar, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendCommentModel.ViewHolder target = this.target;
        // Nulling target before releasing the view makes a second unbind throw instead of
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
