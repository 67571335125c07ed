/*
 * Wires the title field of an EmptyPicTextModel holder to the tvLogo view and clears it again on
 * unbind, so the holder stops holding that view once released.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class EmptyPicTextModel$ViewHolder_ViewBinding implements Unbinder {
  public EmptyPicTextModel.ViewHolder target;

  @UiThread
  public EmptyPicTextModel$ViewHolder_ViewBinding(EmptyPicTextModel.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvLogo, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyPicTextModel.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
