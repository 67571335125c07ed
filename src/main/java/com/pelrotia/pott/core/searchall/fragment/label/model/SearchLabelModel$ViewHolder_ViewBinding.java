/*
 * ButterKnife-style binding for SearchLabelModel.ViewHolder: the constructor looks up each
 * required child view of source by id and stores it, cast to its type, in the holder's public
 * fields, and unbind clears them again. The holder reference kept in the field is both what unbind
 * clears and its guard against a second call.
 */
package com.pelrotia.pott.core.searchall.fragment.label.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class SearchLabelModel$ViewHolder_ViewBinding implements Unbinder {
  public SearchLabelModel.ViewHolder holder;

  @UiThread
  public SearchLabelModel$ViewHolder_ViewBinding(
      SearchLabelModel.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    holder.imageAvatar = Utils.findRequiredViewAsType(source, R.id.item_img_avatar, "field 'imageAvatar'", ImageView.class);
    holder.imagePoint = Utils.findRequiredViewAsType(source, R.id.item_point, "field 'imagePoint'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'tvTitle'", TextView.class);
    holder.tvMsg = Utils.findRequiredViewAsType(source, R.id.item_tv_msg, "field 'tvMsg'", TextView.class);
    holder.imagePic = Utils.findRequiredViewAsType(source, R.id.item_iv_pic, "field 'imagePic'", ImageView.class);
    holder.tvSee = Utils.findRequiredViewAsType(source, R.id.item_tv_see, "field 'tvSee'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLabelModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageAvatar = null;
    holder.imagePoint = null;
    holder.tvTitle = null;
    holder.tvMsg = null;
    holder.imagePic = null;
    holder.tvSee = null;
  }
}
