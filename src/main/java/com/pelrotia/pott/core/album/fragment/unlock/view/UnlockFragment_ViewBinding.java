/*
 * Binds the fragment's parent LinearLayout from the root view and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.pelrotia.pott.core.album.fragment.unlock.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UnlockFragment_ViewBinding implements Unbinder {
  public UnlockFragment target;

  @UiThread
  public UnlockFragment_ViewBinding(UnlockFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the root view has no LinearLayout with this id.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
  }
}
