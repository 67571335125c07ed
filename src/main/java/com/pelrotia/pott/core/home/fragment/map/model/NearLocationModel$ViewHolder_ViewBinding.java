/*
 * Connects a NearLocationModel.ViewHolder to the six views of one row and disconnects it again.
 * The constructor looks each view up by id in the row's root and stores it in the holder, and
 * unbind nulls those fields. ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding, so renaming either class breaks the lookup.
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

public class NearLocationModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; null here is how unbind detects a second call.
   */
  public NearLocationModel.ViewHolder holder;

  @UiThread
  public NearLocationModel$ViewHolder_ViewBinding(NearLocationModel.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    holder.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.image_view_bg, "field 'mImageViewBg'", ImageView.class);
    holder.mTextViewAddressType = Utils.findRequiredViewAsType(source, R.id.text_view_address_type, "field 'mTextViewAddressType'", TextView.class);
    holder.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
    holder.mTextViewInfo = Utils.findRequiredViewAsType(source, R.id.text_view_info, "field 'mTextViewInfo'", TextView.class);
    holder.mLayoutMark = Utils.findRequiredViewAsType(source, R.id.layoutMark, "field 'mLayoutMark'", LinearLayout.class);
    holder.mImageViewMark = Utils.findRequiredViewAsType(source, R.id.image_view_mark, "field 'mImageViewMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearLocationModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this reference is what makes any later unbind throw.
    this.holder = null;

    holder.mImageViewBg = null;
    holder.mTextViewAddressType = null;
    holder.mTextViewTitle = null;
    holder.mTextViewInfo = null;
    holder.mLayoutMark = null;
    holder.mImageViewMark = null;
  }
}
