/*
 * Looks up the title, description and user grid of a DailyEndModel.ViewHolder by id, each required
 * to exist with that type, and sets all three to null on unbind. A second unbind throws
 * IllegalStateException because the target field is already null.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DailyEndModel$ViewHolder_ViewBinding implements Unbinder {
  public DailyEndModel.ViewHolder target;

  @UiThread
  public DailyEndModel$ViewHolder_ViewBinding(DailyEndModel.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    // llUser is bound as a GridLayout, so the layout view with this id must be one.
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyEndModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descTv = null;
    target.llUser = null;
  }
}
