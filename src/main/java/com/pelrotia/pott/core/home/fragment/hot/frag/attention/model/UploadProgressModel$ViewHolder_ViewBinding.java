/*
 * Binds the six view fields of UploadProgressModel.ViewHolder to views found by id under a given
 * root, using ButterKnife's required-view lookup, and clears them again in unbind. The constructor
 * fills the fields and keeps the holder as target. unbind nulls target first, so a second unbind
 * call throws instead of running twice.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class UploadProgressModel$ViewHolder_ViewBinding implements Unbinder {
    public UploadProgressModel.ViewHolder target;

    @UiThread
    public UploadProgressModel$ViewHolder_ViewBinding(UploadProgressModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
        // name only labels that error.
        viewHolder.imageUploadPic = Utils.findRequiredViewAsType(view, R.id.image_pic, "field 'imageUploadPic'", ImageView.class);
        viewHolder.textUploadInfo = Utils.findRequiredViewAsType(view, R.id.text_upload_info, "field 'textUploadInfo'", MediumSizeTextView.class);
        viewHolder.imageDelete = Utils.findRequiredViewAsType(view, R.id.image_delete, "field 'imageDelete'", ImageView.class);
        viewHolder.imageUploadRefresh = Utils.findRequiredViewAsType(view, R.id.image_upload_refresh, "field 'imageUploadRefresh'", ImageView.class);
        viewHolder.progressBarUpload = Utils.findRequiredViewAsType(view, R.id.progress_bar_upload, "field 'progressBarUpload'", ProgressBar.class);
        viewHolder.rlInfo = Utils.findRequiredViewAsType(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadProgressModel.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes the guard above fire on any later call.
        this.target = null;
        viewHolder.imageUploadPic = null;
        viewHolder.textUploadInfo = null;
        viewHolder.imageDelete = null;
        viewHolder.imageUploadRefresh = null;
        viewHolder.progressBarUpload = null;
        viewHolder.rlInfo = null;
    }
}
