/*
 * Binds and unbinds the view fields of GetMoreModel.ViewHolder. The constructor looks up each
 * required view in the item layout by id and casts it. unbind clears the fields once, so the
 * holder stops referencing its views.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.getmore.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class GetMoreModel$ViewHolder_ViewBinding implements Unbinder {
  public GetMoreModel.ViewHolder holder;

  @UiThread
  public GetMoreModel$ViewHolder_ViewBinding(GetMoreModel.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or is a different view type, so the layout and the holder must stay in step.
    holder.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
    holder.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    holder.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    holder.imageAttention = Utils.findRequiredViewAsType(source, R.id.image_attention, "field 'imageAttention'", AttentionStateImageView.class);
    holder.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    holder.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    // The three background images become one array in id order: image_bg, image_bg2, image_bg3.
    // GetMoreModel indexes slots 0 to 2 of it, so this order decides which feed lands in which
    // slot.
    holder.mImageBg = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBg'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.image_bg2, "field 'mImageBg'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.image_bg3, "field 'mImageBg'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoreModel.ViewHolder holder = this.holder;
    // A second unbind throws here because the first one set holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageClear = null;
    holder.imageAvatar = null;
    holder.tvInfo = null;
    holder.imageAttention = null;
    holder.ll1 = null;
    holder.ll2 = null;
    holder.mImageBg = null;
  }
}
