package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;

/**
 * Each view is required: Butter Knife's lookup throws if the id is missing or the view has another
 * type.
 */
public class UploadProgressModel$ViewHolder_ViewBinding implements Unbinder {
    public UploadProgressModel.ViewHolder target;

    @UiThread
    public UploadProgressModel$ViewHolder_ViewBinding(UploadProgressModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageUploadPic = Utils.findRequiredViewAsType(view, 2131296805, "field 'imageUploadPic'", ImageView.class);
        viewHolder.textUploadInfo = Utils.findRequiredViewAsType(view, 2131298029, "field 'textUploadInfo'", MediumSizeTextView.class);
        viewHolder.imageDelete = Utils.findRequiredViewAsType(view, 2131296715, "field 'imageDelete'", ImageView.class);
        viewHolder.imageUploadRefresh = Utils.findRequiredViewAsType(view, 2131296824, "field 'imageUploadRefresh'", ImageView.class);
        viewHolder.progressBarUpload = Utils.findRequiredViewAsType(view, 2131297457, "field 'progressBarUpload'", ProgressBar.class);
        viewHolder.rlInfo = Utils.findRequiredViewAsType(view, 2131297527, "field 'rlInfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadProgressModel.ViewHolder viewHolder = this.target;
        // Unbinding is allowed once. A second call throws because target is already null.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields drops the holder's references to the views after unbinding.
        this.target = null;
        viewHolder.imageUploadPic = null;
        viewHolder.textUploadInfo = null;
        viewHolder.imageDelete = null;
        viewHolder.imageUploadRefresh = null;
        viewHolder.progressBarUpload = null;
        viewHolder.rlInfo = null;
    }
}
