/*
 * Adds layoutTitle to the base fragment bindings: the constructor lets the base bind the shared
 * views first, and unbind clears layoutTitle before the base clears the rest.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class FindLocationFragment_ViewBinding extends BaseLocationFragment_ViewBinding {
  public FindLocationFragment target;

  @UiThread
  public FindLocationFragment_ViewBinding(FindLocationFragment target, View source) {
    super(target, source);
    this.target = target;

    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps its own target, so a second unbind throws here before it reaches the base.
    FindLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;

    super.unbind();
  }
}
