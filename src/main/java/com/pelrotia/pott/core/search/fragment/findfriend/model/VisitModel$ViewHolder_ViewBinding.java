/*
 * Binding for VisitModel$ViewHolder that looks up tv_red_point in the source view as a required
 * TextView without storing it on the holder. unbind throws IllegalStateException on every call.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class VisitModel$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public VisitModel$ViewHolder_ViewBinding(VisitModel$ViewHolder target,
      View source) {
    TextView tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
