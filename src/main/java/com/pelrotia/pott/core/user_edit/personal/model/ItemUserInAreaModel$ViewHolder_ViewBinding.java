/*
 * Binds and releases the four views of an ItemUserInAreaModel row holder: text_name, text_tip and
 * image_more with a checked type, and view_driver_line as a plain View. Each lookup fails at once
 * if its id is missing from the row; unbind nulls all four and throws if called a second time.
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

public class ItemUserInAreaModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemUserInAreaModel.ViewHolder target;

  @UiThread
  public ItemUserInAreaModel$ViewHolder_ViewBinding(ItemUserInAreaModel.ViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'imageMore'", ImageView.class);
    // No type check here, because the field is declared as View.
    target.viewDriverLine = Utils.findRequiredView(source, R.id.view_driver_line, "field 'viewDriverLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemUserInAreaModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textTip = null;
    target.imageMore = null;
    target.viewDriverLine = null;
  }
}
