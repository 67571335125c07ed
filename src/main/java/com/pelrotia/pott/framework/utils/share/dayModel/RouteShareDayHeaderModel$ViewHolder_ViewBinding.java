/*
 * Binds the two title views of a RouteShareDayHeaderModel.ViewHolder by id, each as its own sized
 * text view type, and releases them in unbind.
 */
package com.pelrotia.pott.framework.utils.share.dayModel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class RouteShareDayHeaderModel$ViewHolder_ViewBinding implements Unbinder {
  public RouteShareDayHeaderModel.ViewHolder target;

  /**
   * Both lookups are required and throw if an id is missing or the view is of another type.
   */
  @UiThread
  public RouteShareDayHeaderModel$ViewHolder_ViewBinding(RouteShareDayHeaderModel.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", LagerSizeTextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", MediumSizeTextView.class);
  }

  /**
   * A second call throws, since the target is cleared before the fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    RouteShareDayHeaderModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay1 = null;
    target.tvDay2 = null;
  }
}
