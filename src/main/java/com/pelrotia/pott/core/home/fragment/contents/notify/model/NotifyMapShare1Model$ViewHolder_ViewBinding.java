/*
 * Connects each view field of NotifyMapShare1Model.ViewHolder to its view in the map-share row
 * layout, and clears them again. ButterKnife.bind in the holder constructor creates this object.
 * The constructor looks up eight views by id and type and stores them on target. unbind detaches
 * target and nulls the same eight fields, so the holder stops referencing the row's views.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.chinatelecom.account.sdk.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class NotifyMapShare1Model$ViewHolder_ViewBinding implements Unbinder {
  public NotifyMapShare1Model.ViewHolder target;

  @UiThread
  public NotifyMapShare1Model$ViewHolder_ViewBinding(NotifyMapShare1Model.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from source or maps to another view type; a layout missing any of these eight ids fails
    // here.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", TextView.class);
    target.textNext = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'textNext'", TextView.class);
    target.imagePraise = Utils.findRequiredViewAsType(source, R.id.image_praise, "field 'imagePraise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMapShare1Model.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind finds null and throws instead of repeating the
    // work.
    this.target = null;

    target.imageAvatar = null;
    target.textNick = null;
    target.imageBg = null;
    target.textTitle = null;
    target.textInfo = null;
    target.textCity = null;
    target.textNext = null;
    target.imagePraise = null;
  }
}
