/*
 * Binds the five views of PhotoEditFuncWithProgressActivity from a root view into the activity's
 * public fields, and clears them again. The constructor looks up each view by resource id. unbind
 * drops its own target reference first and then nulls every field it set.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.warkiz.widget.IndicatorSeekBar;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import project.android.imageprocessing.FastImageGLTextureView;

public class PhotoEditFuncWithProgressActivity_ViewBinding implements Unbinder {
    public PhotoEditFuncWithProgressActivity target;

    @UiThread
    public PhotoEditFuncWithProgressActivity_ViewBinding(PhotoEditFuncWithProgressActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing or the view
        // has another type, so the layout must contain all five views.
        target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back_button, "field 'imageBackButton'", ImageView.class);
        target.imageEditTextureView = Utils.findRequiredViewAsType(source, R.id.image_edit_texture_view, "field 'imageEditTextureView'", FastImageGLTextureView.class);
        target.textCancelButton = Utils.findRequiredViewAsType(source, R.id.text_cancel_button, "field 'textCancelButton'", TextView.class);
        target.textCompleteButton = Utils.findRequiredViewAsType(source, R.id.text_complete_button, "field 'textCompleteButton'", MediumSizeTextView.class);
        target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditFuncWithProgressActivity target = this.target;
        // A second call to unbind throws because the first one set target to null; clearing target
        // before the fields marks this binding as used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBackButton = null;
        target.imageEditTextureView = null;
        target.textCancelButton = null;
        target.textCompleteButton = null;
        target.indicatorSeekBar = null;
    }
}
