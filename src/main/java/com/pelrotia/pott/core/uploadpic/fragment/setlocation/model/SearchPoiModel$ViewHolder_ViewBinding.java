/*
 * Binds the title and message text views of SearchPoiModel.ViewHolder and nulls both on unbind.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SearchPoiModel$ViewHolder_ViewBinding implements Unbinder {
  public SearchPoiModel.ViewHolder target;

  @UiThread
  public SearchPoiModel$ViewHolder_ViewBinding(SearchPoiModel.ViewHolder target, View source) {
    this.target = target;

    // textview_tiitle is the id exactly as declared in the layout. Both views must exist and be
    // TextViews, or the constructor throws.
    target.mTextViewTile = Utils.findRequiredViewAsType(source, R.id.textview_tiitle, "field 'mTextViewTile'", TextView.class);
    target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.textview_msg, "field 'mTextViewMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPoiModel.ViewHolder target = this.target;
    // Unbinding twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTile = null;
    target.mTextViewMsg = null;
  }
}
