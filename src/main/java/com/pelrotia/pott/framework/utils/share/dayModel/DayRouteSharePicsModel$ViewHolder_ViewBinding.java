/*
 * Binds the six view fields of a DayRouteSharePicsModel.ViewHolder to views found by id under a
 * source view, and releases them again. The constructor must run before the holder's fields are
 * read, and unbind may run only once per binding.
 */
package com.pelrotia.pott.framework.utils.share.dayModel;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DayRouteSharePicsModel$ViewHolder_ViewBinding implements Unbinder {
  public DayRouteSharePicsModel.ViewHolder target;

  /**
   * Each lookup is required. If an id is missing or the view is not of the given class, the lookup
   * throws, and the quoted field name appears in its message.
   */
  @UiThread
  public DayRouteSharePicsModel$ViewHolder_ViewBinding(DayRouteSharePicsModel.ViewHolder target,
      View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'llParent'", GridLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  /**
   * The target is cleared before the fields, so a second call finds null and throws instead of
   * clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DayRouteSharePicsModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.ivLine = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvDesc = null;
    target.llTitle = null;
  }
}
