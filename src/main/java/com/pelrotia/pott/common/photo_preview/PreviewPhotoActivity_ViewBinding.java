package com.pelrotia.pott.common.photo_preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the seven annotated fields of the activity by view id. unbind() clears them again.
 */
public class PreviewPhotoActivity_ViewBinding implements Unbinder {

    public PreviewPhotoActivity activity;

    @UiThread
    public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity activity, View view) {
        this.activity = activity;

        // Throws if the id is missing or the view has another type. The quoted field name is used
        // in that error.
        activity.photoViewPager = Utils.findRequiredViewAsType(view, 2131297435, "field 'photoViewPager'", PhotoViewPager.class);
        activity.mRootLayout = Utils.findRequiredViewAsType(view, 2131297433, "field 'mRootLayout'", RelativeLayout.class);
        activity.textPreviewIndex = Utils.findRequiredViewAsType(view, 2131297928, "field 'textPreviewIndex'", TextView.class);
        activity.imageCloseButton = Utils.findRequiredViewAsType(view, 2131296704, "field 'imageCloseButton'", ImageView.class);
        activity.layoutBottomView = Utils.findRequiredViewAsType(view, 2131297045, "field 'layoutBottomView'", RelativeLayout.class);
        activity.imageSelectCheckbox = Utils.findRequiredViewAsType(view, 2131296840, "field 'imageSelectCheckbox'", ImageView.class);
        activity.textSendPicButton = Utils.findRequiredViewAsType(view, 2131297974, "field 'textSendPicButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewPhotoActivity target = this.activity;
        // Unbinding is allowed only once. A second call throws, because the reference was cleared
        // the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so a repeated call fails at the
        // check above.
        this.activity = null;

        target.photoViewPager = null;
        target.mRootLayout = null;
        target.textPreviewIndex = null;
        target.imageCloseButton = null;
        target.layoutBottomView = null;
        target.imageSelectCheckbox = null;
        target.textSendPicButton = null;
    }
}
