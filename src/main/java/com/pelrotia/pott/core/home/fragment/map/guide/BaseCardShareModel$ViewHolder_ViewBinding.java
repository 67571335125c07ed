/*
 * Wires the six views of a share-card item into a BaseCardShareModel.ViewHolder by resource id and
 * later clears them. The constructor must run on the UI thread with the inflated item view as
 * source. unbind may be called only once per binding.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class BaseCardShareModel$ViewHolder_ViewBinding implements Unbinder {
  public BaseCardShareModel.ViewHolder target;

  @UiThread
  public BaseCardShareModel$ViewHolder_ViewBinding(BaseCardShareModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent from source or the view is
    // not of the given class.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", MediumSizeTextView.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", RelativeLayout.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", ImageView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCardShareModel.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call is detected by the check above.
    this.target = null;

    target.textTitle = null;
    target.textMsg = null;
    target.llPics = null;
    target.tvCheckIn = null;
    target.imageTitle = null;
    target.rlParent = null;
  }
}
