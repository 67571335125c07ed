/*
 * Binds SearchCityModel.ViewHolder's single text view and clears it on unbind.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SearchCityModel$ViewHolder_ViewBinding implements Unbinder {
  public SearchCityModel.ViewHolder target;

  @UiThread
  public SearchCityModel$ViewHolder_ViewBinding(SearchCityModel.ViewHolder target, View source) {
    this.target = target;

    // item_search_city reuses the id textview_history_city, so this lookup needs that id to be
    // present in the search layout.
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textview_history_city, "field 'mTextViewContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityModel.ViewHolder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewContent = null;
  }
}
