/*
 * Connects the title field of an EmptyTextModel holder to the tvLogo view, failing if that view is
 * missing from the layout, and releases the reference on unbind.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class EmptyTextModel$ViewHolder_ViewBinding implements Unbinder {
  public EmptyTextModel.ViewHolder target;

  @UiThread
  public EmptyTextModel$ViewHolder_ViewBinding(EmptyTextModel.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvLogo, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyTextModel.ViewHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
