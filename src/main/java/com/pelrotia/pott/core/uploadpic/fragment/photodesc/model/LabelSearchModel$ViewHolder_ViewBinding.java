/*
 * Binds the title, message, right icon and create-button views of LabelSearchModel.ViewHolder by
 * resource id and releases them on unbind. Each lookup throws, naming the field, when the view is
 * absent or not of the expected type. The cleared target also works as a used-once flag, so a
 * second unbind throws IllegalStateException.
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

public class LabelSearchModel$ViewHolder_ViewBinding implements Unbinder {
  public LabelSearchModel.ViewHolder target;

  @UiThread
  public LabelSearchModel$ViewHolder_ViewBinding(LabelSearchModel.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'rightIv'", ImageView.class);
    target.createTv = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'createTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelSearchModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.rightIv = null;
    target.createTv = null;
  }
}
