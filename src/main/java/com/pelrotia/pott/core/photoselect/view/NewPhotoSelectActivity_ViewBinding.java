/*
 * Binds the four BindView fields of NewPhotoSelectActivity by finding each view by id in the
 * source view and casting it to the field's type. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls the same fields and throws on a second call.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class NewPhotoSelectActivity_ViewBinding implements Unbinder {
    public NewPhotoSelectActivity target;

    /**
     * The fields are assigned directly, so their declarations in the activity must stay accessible
     * from this package.
     */
    @UiThread
    public NewPhotoSelectActivity_ViewBinding(NewPhotoSelectActivity target, View source) {
        this.target = target;

        target.layoutPhotoSelectLayer = Utils.findRequiredViewAsType(source, R.id.layout_photo_select_layer, "field 'layoutPhotoSelectLayer'", FrameLayout.class);
        target.layoutTakePictureLayer = Utils.findRequiredViewAsType(source, R.id.layout_take_picture_layer, "field 'layoutTakePictureLayer'", RelativeLayout.class);
        target.imageCameraInfo = Utils.findRequiredViewAsType(source, R.id.image_camera_info, "field 'imageCameraInfo'", ImageView.class);
        target.layoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'layoutBottomView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPhotoSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutPhotoSelectLayer = null;
        target.layoutTakePictureLayer = null;
        target.imageCameraInfo = null;
        target.layoutBottomView = null;
    }
}
