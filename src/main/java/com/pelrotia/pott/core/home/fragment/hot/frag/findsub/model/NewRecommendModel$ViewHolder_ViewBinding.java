/*
 * Looks up each view of a NewRecommendModel.ViewHolder by resource id under the given root view,
 * casts it to the field's type and stores it on the holder. unbind later clears those same fields,
 * so the constructor must run first and unbind may run only once per instance.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;

public class NewRecommendModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set back to null by unbind, which marks the bindings as
   * cleared.
   */
  public NewRecommendModel.ViewHolder target;

  @UiThread
  public NewRecommendModel$ViewHolder_ViewBinding(NewRecommendModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.imageItemPicture = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'imageItemPicture'", ImageView.class);
    target.imageMorePicTag = Utils.findRequiredViewAsType(source, R.id.image_more_pic_tag1, "field 'imageMorePicTag'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_pic_label1, "field 'tvLabel'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    target.textVideoDuration = Utils.findRequiredViewAsType(source, R.id.text_video_duration, "field 'textVideoDuration'", TextView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRecommendModel.ViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemPicture = null;
    target.imageMorePicTag = null;
    target.tvLabel = null;
    target.mVideoView = null;
    target.textVideoDuration = null;
    target.imageVideo = null;
  }
}
