/*
 * Connects a NearPicModel.ViewHolder to the six views of one photo row and disconnects it again.
 * The constructor finds each view by id in the row's root and stores it in the holder, and unbind
 * nulls those fields. ButterKnife.bind locates this class from the holder's binary name plus
 * _ViewBinding.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class NearPicModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until the first unbind; null marks the bindings as already cleared.
   */
  public NearPicModel.ViewHolder holder;

  @UiThread
  public NearPicModel$ViewHolder_ViewBinding(NearPicModel.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in the error.
    holder.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.image_view_bg, "field 'mImageViewBg'", ImageView.class);
    holder.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'mTextViewName'", TextView.class);
    holder.mTextViewLike = Utils.findRequiredViewAsType(source, R.id.text_view_like, "field 'mTextViewLike'", TextView.class);
    holder.mImageLike = Utils.findRequiredViewAsType(source, R.id.image_like, "field 'mImageLike'", ImageView.class);
    holder.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", ImageView.class);
    holder.mLineaLayoutLike = Utils.findRequiredViewAsType(source, R.id.linealayoutLike, "field 'mLineaLayoutLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearPicModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With this reference nulled, any later unbind call throws.
    this.holder = null;

    holder.mImageViewBg = null;
    holder.mTextViewName = null;
    holder.mTextViewLike = null;
    holder.mImageLike = null;
    holder.mImageAvatar = null;
    holder.mLineaLayoutLike = null;
  }
}
