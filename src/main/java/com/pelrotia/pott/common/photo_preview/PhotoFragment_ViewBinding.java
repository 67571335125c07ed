/*
 * Attaches the photo view, save button and loading overlay of a PhotoFragment by id, and detaches
 * them on unbind. The constructor binds once, and unbind may follow once.
 */
package com.pelrotia.pott.common.photo_preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class PhotoFragment_ViewBinding implements Unbinder {
    public PhotoFragment target;

    @UiThread
    public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class, e.g.
        // image_photo must be a SmoothImageView.
        target.mImagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'mImagePhoto'", SmoothImageView.class);
        target.imageSavePicButton = Utils.findRequiredViewAsType(source, R.id.image_save_pic_button, "field 'imageSavePicButton'", ImageView.class);
        target.layoutProgressLoading = Utils.findRequiredViewAsType(source, R.id.layout_progress_loading, "field 'layoutProgressLoading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoFragment target = this.target;
        // Calling unbind twice fails here; only the first call clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImagePhoto = null;
        target.imageSavePicButton = null;
        target.layoutProgressLoading = null;
    }
}
