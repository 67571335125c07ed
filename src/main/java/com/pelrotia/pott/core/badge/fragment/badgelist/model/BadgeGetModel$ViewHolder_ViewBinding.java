/*
 * Connects the three view fields of a BadgeGetModel.ViewHolder to views found by id in the item
 * view, and sets them back to null on unbind. The lookups are the required kind, so a missing id
 * or a view of another type fails in the constructor. unbind can run only once, because it clears
 * the holder reference first and a second call finds it null and throws.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class BadgeGetModel$ViewHolder_ViewBinding implements Unbinder {
  public BadgeGetModel.ViewHolder holder;

  @UiThread
  public BadgeGetModel$ViewHolder_ViewBinding(BadgeGetModel.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    holder.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    holder.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeGetModel.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvInfo = null;
    holder.tvCheck = null;
    holder.viewPager = null;
  }
}
