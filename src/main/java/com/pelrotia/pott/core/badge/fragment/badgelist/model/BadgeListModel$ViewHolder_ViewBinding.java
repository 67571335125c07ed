package com.pelrotia.pott.core.badge.fragment.badgelist.model;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

/**
 * Binds llParent; the lookup throws if the layout lacks it or it has another type.
 */
public class BadgeListModel$ViewHolder_ViewBinding implements Unbinder {
  public BadgeListModel.ViewHolder holder;

  @UiThread
  public BadgeListModel$ViewHolder_ViewBinding(BadgeListModel.ViewHolder holder, View source) {
    this.holder = holder;

    holder.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListModel.ViewHolder holder = this.holder;
    // Unbinding twice throws; the first call clears the holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.llParent = null;
  }
}
