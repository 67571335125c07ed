/*
 * Binds the description, city and count-row views of a RouteShareDescModel.ViewHolder by id and
 * clears them in unbind.
 */
package com.pelrotia.pott.framework.utils.share.monthoryear;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class RouteShareDescModel$ViewHolder_ViewBinding implements Unbinder {
  public RouteShareDescModel.ViewHolder target;

  /**
   * Each view is required. A missing id or a view of another type makes the lookup throw, naming
   * the quoted field.
   */
  @UiThread
  public RouteShareDescModel$ViewHolder_ViewBinding(RouteShareDescModel.ViewHolder target,
      View source) {
    this.target = target;

    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", MediumSizeTextView.class);
    target.textCities = Utils.findRequiredViewAsType(source, R.id.text_cities, "field 'textCities'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
  }

  /**
   * The target is cleared first, so calling unbind twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RouteShareDescModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDesc = null;
    target.textCities = null;
    target.llDesc = null;
  }
}
