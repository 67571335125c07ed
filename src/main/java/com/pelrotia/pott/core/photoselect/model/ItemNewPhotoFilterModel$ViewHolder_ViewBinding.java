/*
 * Binds the twelve views of a filter item into ItemNewPhotoFilterModel.ViewHolder and clears them
 * again. The constructor resolves each view by id and expected type and throws on the first one
 * that is missing or mistyped. unbind nulls the same twelve fields. Once unbind has run, target is
 * null and any further call throws.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemNewPhotoFilterModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding filled; it is null after unbind, which marks the binding as
     * spent.
     */
    public ItemNewPhotoFilterModel.ViewHolder target;

    @UiThread
    public ItemNewPhotoFilterModel$ViewHolder_ViewBinding(ItemNewPhotoFilterModel.ViewHolder viewHolder, View view) {
        // Lookups run in this order and stop at the first failure, leaving earlier fields assigned
        // and later ones untouched.
        this.target = viewHolder;
        viewHolder.imageFilterIcon = Utils.findRequiredViewAsType(view, R.id.image_filter_icon, "field 'imageFilterIcon'", ImageView.class);
        viewHolder.textFilterCategory = Utils.findRequiredViewAsType(view, R.id.text_filter_category, "field 'textFilterCategory'", TextView.class);
        viewHolder.imageSmallFilter = Utils.findRequiredViewAsType(view, R.id.image_small_filter, "field 'imageSmallFilter'", ImageView.class);
        viewHolder.textFilterName = Utils.findRequiredViewAsType(view, R.id.text_filter_name, "field 'textFilterName'", TextView.class);
        viewHolder.imageLockCover = Utils.findRequiredViewAsType(view, R.id.image_lock_cover, "field 'imageLockCover'", ImageView.class);
        viewHolder.layoutItemBottomBg = Utils.findRequiredViewAsType(view, R.id.layout_item_bottom_bg, "field 'layoutItemBottomBg'", LinearLayout.class);
        viewHolder.layoutItemFilterBg = Utils.findRequiredViewAsType(view, R.id.layout_item_filter_bg, "field 'layoutItemFilterBg'", RelativeLayout.class);
        viewHolder.imageFirstFrame = Utils.findRequiredViewAsType(view, R.id.image_first_frame, "field 'imageFirstFrame'", ImageView.class);
        viewHolder.imageRefreshIcon = Utils.findRequiredViewAsType(view, R.id.image_refresh_icon, "field 'imageRefreshIcon'", ImageView.class);
        viewHolder.textRefreshTip = Utils.findRequiredViewAsType(view, R.id.text_refresh_tip, "field 'textRefreshTip'", TextView.class);
        // The retry panel, its tip, icon and spinner are all required, so
        // ItemNewPhotoFilterModel.ViewHolder can read textRefreshTip's text right after binding.
        viewHolder.layoutMissingResource = Utils.findRequiredViewAsType(view, R.id.layout_missing_resource, "field 'layoutMissingResource'", LinearLayout.class);
        viewHolder.loadingProgressBar = Utils.findRequiredViewAsType(view, R.id.loading_progress_bar, "field 'loadingProgressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ItemNewPhotoFilterModel.ViewHolder viewHolder = this.target;
        // Clearing target before the fields makes unbind one-shot: the next call finds null and
        // throws.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.imageFilterIcon = null;
            viewHolder.textFilterCategory = null;
            viewHolder.imageSmallFilter = null;
            viewHolder.textFilterName = null;
            viewHolder.imageLockCover = null;
            viewHolder.layoutItemBottomBg = null;
            viewHolder.layoutItemFilterBg = null;
            viewHolder.imageFirstFrame = null;
            viewHolder.imageRefreshIcon = null;
            viewHolder.textRefreshTip = null;
            viewHolder.layoutMissingResource = null;
            viewHolder.loadingProgressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
