/*
 * Binds and releases the two views of an ItemOtherCountryModel row holder. The constructor looks
 * up text_name and image_more inside the row view and assigns them to the holder, failing at once
 * if either is absent or of the wrong type; unbind nulls them.
 */
package com.pelrotia.pott.core.user_edit.personal.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;

public class ItemOtherCountryModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemOtherCountryModel.ViewHolder target;

  @UiThread
  public ItemOtherCountryModel$ViewHolder_ViewBinding(ItemOtherCountryModel.ViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'imageMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOtherCountryModel.ViewHolder target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.imageMore = null;
  }
}
