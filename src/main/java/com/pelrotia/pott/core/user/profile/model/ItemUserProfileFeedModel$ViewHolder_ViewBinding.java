/*
 * Ties the child views of one profile feed grid cell to the public fields of
 * ItemUserProfileFeedModel.ViewHolder, and later releases them. The constructor looks up each view
 * by id inside the source view and casts it to the field's type. unbind() drops the holder
 * reference and nulls every bound field, and it may run only once per binding.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.core.videoshare.CustomVideoView;

public class ItemUserProfileFeedModel$ViewHolder_ViewBinding implements Unbinder {
    public ItemUserProfileFeedModel.ViewHolder target;

    @UiThread
    public ItemUserProfileFeedModel$ViewHolder_ViewBinding(ItemUserProfileFeedModel.ViewHolder target, View source) {
        this.target = target;

        // The findRequired lookups throw when the id is missing or the view has the wrong type, so
        // a layout without one of these views fails here at bind time.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
        target.mTextSelect = Utils.findRequiredViewAsType(source, R.id.text_select, "field 'mTextSelect'", TextView.class);
        target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageViewBg'", ImageView.class);
        // mViewBg is looked up untyped because the model only changes its visibility.
        target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
        target.mImageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'mImageVideo'", ImageView.class);
        target.imageMultiTag = Utils.findRequiredViewAsType(source, R.id.image_multi_tag, "field 'imageMultiTag'", ImageView.class);
        target.textVideoDuration = Utils.findRequiredViewAsType(source, R.id.text_video_duration, "field 'textVideoDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemUserProfileFeedModel.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so a double release is reported
        // at once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference first stops this binding from touching the holder again once
            // its fields are nulled.
            this.target = null;
            target.mVideoView = null;
            target.mTextSelect = null;
            target.mImageViewBg = null;
            target.mViewBg = null;
            target.mImageVideo = null;
            target.imageMultiTag = null;
            target.textVideoDuration = null;
        }
    }
}
