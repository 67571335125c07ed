/*
 * Binds and releases the three views of UserEditInfoCityListActivity: back_icon, title and
 * recycler_view are looked up in the source view with a checked type and assigned to the
 * activity's fields, failing at once if any is missing. unbind nulls the fields and drops the
 * reference to the activity.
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

public class UserEditInfoCityListActivity_ViewBinding implements Unbinder {
  public UserEditInfoCityListActivity target;

  @UiThread
  public UserEditInfoCityListActivity_ViewBinding(UserEditInfoCityListActivity target,
      View source) {
    this.target = target;

    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditInfoCityListActivity target = this.target;
    // Only one unbind is allowed; after the first, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.title = null;
    target.recyclerView = null;
  }
}
