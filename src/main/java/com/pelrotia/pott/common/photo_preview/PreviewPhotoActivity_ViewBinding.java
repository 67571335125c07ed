/*
 * Looks up the seven view fields of PreviewPhotoActivity by resource id in a root view and assigns
 * them; unbind clears them again.
 */
package com.pelrotia.pott.common.photo_preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {

    public PreviewPhotoActivity activity;

    /**
     * Each lookup fails with an exception naming the field when the id is missing or the view has
     * another type, so the layout must contain all seven views.
     */
    @UiThread
    public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity activity, View view) {
        this.activity = activity;

        activity.photoViewPager = Utils.findRequiredViewAsType(view, R.id.photo_view_pager, "field 'photoViewPager'", PhotoViewPager.class);
        activity.mRootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        activity.textPreviewIndex = Utils.findRequiredViewAsType(view, R.id.text_preview_index, "field 'textPreviewIndex'", TextView.class);
        activity.imageCloseButton = Utils.findRequiredViewAsType(view, R.id.image_view_heart, "field 'imageCloseButton'", ImageView.class);
        activity.layoutBottomView = Utils.findRequiredViewAsType(view, R.id.layout_bottom_view, "field 'layoutBottomView'", RelativeLayout.class);
        activity.imageSelectCheckbox = Utils.findRequiredViewAsType(view, R.id.image_select_checkbox, "field 'imageSelectCheckbox'", ImageView.class);
        activity.textSendPicButton = Utils.findRequiredViewAsType(view, R.id.save_image_text_view, "field 'textSendPicButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding is allowed once: the binding drops its activity reference first, so a second
        // call throws.
        PreviewPhotoActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Nulling the view fields stops the activity from keeping its views reachable after
        // unbinding.
        target.photoViewPager = null;
        target.mRootLayout = null;
        target.textPreviewIndex = null;
        target.imageCloseButton = null;
        target.layoutBottomView = null;
        target.imageSelectCheckbox = null;
        target.textSendPicButton = null;
    }
}
