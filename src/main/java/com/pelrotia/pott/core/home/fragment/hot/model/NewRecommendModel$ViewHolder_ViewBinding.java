/*
 * Butter Knife binding for NewRecommendModel.ViewHolder. The constructor remembers the holder and
 * fills its two ImageView fields from the row view, and unbind sets them back to null.
 */
package com.pelrotia.pott.core.home.fragment.hot.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class NewRecommendModel$ViewHolder_ViewBinding implements Unbinder {
    public NewRecommendModel.ViewHolder target;

    @UiThread
    public NewRecommendModel$ViewHolder_ViewBinding(NewRecommendModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if an id is missing or is not an ImageView, so the row
        // layout must contain both ids.
        viewHolder.imageItemPicture = Utils.findRequiredViewAsType(view, R.id.image_item_picture, "field 'imageItemPicture'", ImageView.class);
        viewHolder.imageMorePicTag = Utils.findRequiredViewAsType(view, R.id.image_more_pic_tag, "field 'imageMorePicTag'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NewRecommendModel.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Clearing target first means a second unbind finds null and throws.
            this.target = null;
            viewHolder.imageItemPicture = null;
            viewHolder.imageMorePicTag = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
