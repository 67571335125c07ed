/*
 * Fills the seven view fields of a NotifyType21Model.ViewHolder from its row layout and clears
 * them on unbind. The avatar and title are looked up as CircleImageView and MediumSizeTextView, so
 * the layout must use those classes for those ids.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class NotifyType21Model$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder under binding. It is null after unbind, which makes a second unbind throw.
   */
  public NotifyType21Model.ViewHolder target;

  @UiThread
  public NotifyType21Model$ViewHolder_ViewBinding(NotifyType21Model.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or its view has another
    // type. A layout change that drops or retypes a view therefore fails as soon as the holder is
    // built, not when the field is first used.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", MediumSizeTextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textNext = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'textNext'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyType21Model.ViewHolder target = this.target;
    // Because target is cleared before the fields, this check fails on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textNick = null;
    target.imageBg = null;
    target.textTitle = null;
    target.textInfo = null;
    target.textNext = null;
    target.textTime = null;
  }
}
