/*
 * ButterKnife binder that looks up the holder's single title view, which must exist with the right
 * type. unbind() clears it and throws if called a second time.
 */
package com.pelrotia.pott.common.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class CommonTitleModel$ViewHolder_ViewBinding implements Unbinder {
  public CommonTitleModel.ViewHolder target;

  @UiThread
  public CommonTitleModel$ViewHolder_ViewBinding(CommonTitleModel.ViewHolder target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", LargerSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleModel.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
  }
}
