/*
 * Binds the search EditText of an InputModel row holder, and clears that reference again on
 * unbind.
 */
package com.pelrotia.pott.core.album.fragment.unlock.model;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class InputModel$ViewHolder_ViewBinding implements Unbinder {
  public InputModel.ViewHolder target;

  @UiThread
  public InputModel$ViewHolder_ViewBinding(InputModel.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the source view has no view with this id or that view is not
    // an EditText.
    target.etSearchPoi = Utils.findRequiredViewAsType(source, R.id.et_search_poi, "field 'etSearchPoi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call fail at the check above instead of
    // clearing twice.
    this.target = null;

    target.etSearchPoi = null;
  }
}
