/*
 * Binder for the feed item holder. The constructor resolves the required first photo image view
 * from the source view and does not store it on the target. unbind throws IllegalStateException on
 * every call.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemRecommendFeedModel$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public ItemRecommendFeedModel$ViewHolder_ViewBinding(ItemRecommendFeedModel$ViewHolder target, View source) {
        // Throws if image_first_item_photo is missing from the source or is not an ImageView.
        ImageView imageFirstItemPhoto = Utils.findRequiredViewAsType(source, R.id.image_first_item_photo, "field 'imageFirstItemPhoto'", ImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
