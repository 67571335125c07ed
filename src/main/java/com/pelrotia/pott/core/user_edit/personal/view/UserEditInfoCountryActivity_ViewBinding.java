/*
 * Binds and releases the three views of UserEditInfoCountryActivity in the same way as the city
 * list screen's binding: back_icon, title and recycler_view are found in the source view with a
 * checked type, and a missing id fails at once.
 */
package com.pelrotia.pott.core.user_edit.personal.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class UserEditInfoCountryActivity_ViewBinding implements Unbinder {
  public UserEditInfoCountryActivity target;

  /**
   * Runs on the UI thread, as view lookups must.
   */
  @UiThread
  public UserEditInfoCountryActivity_ViewBinding(UserEditInfoCountryActivity target, View source) {
    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditInfoCountryActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.title = null;
    target.recyclerView = null;
  }
}
