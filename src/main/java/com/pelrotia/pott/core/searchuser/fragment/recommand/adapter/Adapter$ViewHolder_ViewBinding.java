/*
 * Butter Knife's generated binder for Adapter.ViewHolder: its constructor finds each child view of
 * the row layout by id and assigns it to the holder's public field, and unbind() later clears
 * those same fields. Each id is required: a missing view or one of a different class fails at bind
 * time rather than leaving a null field.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

/**
 * The holder's own constructor creates this binding through ButterKnife.bind.
 */
public class Adapter$ViewHolder_ViewBinding implements Unbinder {
  public Adapter.ViewHolder target;

  @UiThread
  public Adapter$ViewHolder_ViewBinding(Adapter.ViewHolder target, View source) {
    // Keeping the target lets unbind() detect a second call: a non-null target means the bindings
    // are still live.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // RelativeLayout. The quoted field name is only used in that error message.
    target.layoutMedia = Utils.findRequiredViewAsType(source, R.id.layout_media, "field 'layoutMedia'", RelativeLayout.class);
    target.imageUserIcon = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'imageUserIcon'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", MediumSizeTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", LinearLayout.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before the views are cleared. A repeated unbind()
    // therefore hits the null check and throws instead of silently succeeding.
    Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMedia = null;
    target.imageUserIcon = null;
    target.textUserName = null;
    target.tvDesc = null;
    target.tvUserDesc = null;
    target.tvReason = null;
    target.textLocation = null;
    target.layoutUser = null;
    target.layoutLocation = null;
    target.imageBg = null;
  }
}
