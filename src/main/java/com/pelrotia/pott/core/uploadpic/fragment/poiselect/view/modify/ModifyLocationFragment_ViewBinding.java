/*
 * Binds and unbinds the fragment's one view field. The constructor finds layout_poi_select in the
 * given root and casts it to LinearLayout, failing when the view is absent, and unbind clears the
 * field.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.modify;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ModifyLocationFragment_ViewBinding implements Unbinder {
  public ModifyLocationFragment target;

  @UiThread
  public ModifyLocationFragment_ViewBinding(ModifyLocationFragment target, View source) {
    this.target = target;

    target.layoutPoiSelect = Utils.findRequiredViewAsType(source, R.id.layout_poi_select, "field 'layoutPoiSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLocationFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPoiSelect = null;
  }
}
