/*
 * Butter Knife binding for the title row: the constructor copies the title TextView into the
 * holder, and unbind clears it.
 */
package com.pelrotia.pott.core.recUser.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemRecUserTitleModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemRecUserTitleModel.ViewHolder target;

  @UiThread
  public ItemRecUserTitleModel$ViewHolder_ViewBinding(ItemRecUserTitleModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming this field if the layout lacks the id or the view is not a
    // TextView.
    target.textTitleBarTip = Utils.findRequiredViewAsType(source, R.id.text_titleBarTip, "field 'textTitleBarTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecUserTitleModel.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleBarTip = null;
  }
}
