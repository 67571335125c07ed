/*
 * Binds the four views of DescSinglePhotoModel.ViewHolder from an inflated item view and later
 * releases them. The constructor looks up each view by its resource id and casts it to the field's
 * type. The lookup fails with the quoted field name if a view is missing or has the wrong type.
 * unbind can succeed only once per binding, because it nulls the target first and a second call
 * then throws instead of clearing twice.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;

public class DescSinglePhotoModel$ViewHolder_ViewBinding implements Unbinder {
  public DescSinglePhotoModel.ViewHolder target;

  @UiThread
  public DescSinglePhotoModel$ViewHolder_ViewBinding(DescSinglePhotoModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageDesc = Utils.findRequiredViewAsType(source, R.id.image_desc, "field 'imageDesc'", ImageView.class);
    target.imageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit, "field 'imageEdit'", ImageView.class);
    target.myVideoView = Utils.findRequiredViewAsType(source, R.id.my_video_view, "field 'myVideoView'", CustomVideoView.class);
    target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescSinglePhotoModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDesc = null;
    target.imageEdit = null;
    target.myVideoView = null;
    target.mTvVideoTime = null;
  }
}
