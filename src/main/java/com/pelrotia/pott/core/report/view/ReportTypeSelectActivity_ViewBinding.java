/*
 * Fills ReportTypeSelectActivity's title, textRight and recyclerView fields from a source view by
 * id, and clears them again on unbind. Each lookup fails when the view is missing or has the wrong
 * type, and the field description is used in the error. unbind may run only once per binding.
 */
package com.pelrotia.pott.core.report.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ReportTypeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. null afterwards marks the binding as cleared.
   */
  public ReportTypeSelectActivity target;

  @UiThread
  public ReportTypeSelectActivity_ViewBinding(ReportTypeSelectActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTypeSelectActivity target = this.target;
    // A second unbind throws instead of silently clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.title = null;
    target.textRight = null;
    target.recyclerView = null;
  }
}
